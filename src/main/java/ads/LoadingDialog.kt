/*
 * Adds nothing to BaseAd beyond giving it a concrete, instantiable type.
 */
package ads

import adbase.BaseAd

class LoadingDialog : BaseAd()
