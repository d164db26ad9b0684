/*
 * Builds permission lists once, when the object is first used, picking storage permissions by the
 * device's API level, and checks fine location access.
 */
package app.cleaner.misc

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object WifiPermissionChecker {

    /**
     * CAMERA alone, plus WRITE_EXTERNAL_STORAGE on API 28 and below.
     */
    private val cameraPermissions = mutableListOf(
        *arrayOf(Manifest.permission.CAMERA)
    ).run {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        toTypedArray()
    }

    /**
     * READ_EXTERNAL_STORAGE on API 30 and up, WRITE_EXTERNAL_STORAGE on 29 and below.
     */
    val storagePermission =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * READ_EXTERNAL_STORAGE and RECORD_AUDIO, plus WRITE_EXTERNAL_STORAGE on API 29 and below.
     */
    private val recordPermission = mutableListOf(
        *arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    ).run {
        add(Manifest.permission.RECORD_AUDIO)

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        toTypedArray()
    }

    fun hasLocationPermission(context: Context) = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}
