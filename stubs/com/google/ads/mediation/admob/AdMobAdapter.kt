// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads SDK): only named as
// the key of the AdMob network extras in an AdRequest.
package com.google.ads.mediation.admob

class AdMobAdapter
