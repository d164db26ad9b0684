/*
 * Declares a style with no members of its own; all of its behaviour comes from BaseAdSource.
 */
package app.promotion.nativead

import app.ads.source.BaseAdSource

class DefaultNativeAdStyle : BaseAdSource()
