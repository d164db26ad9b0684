/*
 * Splash screen that adds no launch preparation and gives SplashActivity two permission reasons,
 * storage first and then location.
 */
package com.fenvaro.cleaner

import clean.phonecleaner.R
import splash.SplashActivity

/**
 * The launcher's splash screen.
 */
class LauncherActivity : SplashActivity() {

    override fun prepareLaunch() {
    }

    override fun getPermissionList(): List<CharSequence> = listOf(
        getString(R.string.permission_storage_reason),
        getString(R.string.permission_location_reason)
    )
}
