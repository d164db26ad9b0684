/*
 * Positive-button handler of CapturedFragment's rationale dialog; it asks the system for the
 * camera permission on behalf of the fragment's activity.
 */
package app.lock.settings;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * CameraPermissionListener
 * <p>
 *   申请相机权限
 */
public final class CameraPermissionListener implements DialogInterface.OnClickListener {

    public final CapturedFragment fragment;

    public CameraPermissionListener(CapturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Uses request code 1, the same code CapturedFragment uses when it asks without a dialog.
        ActivityCompat.requestPermissions(fragment.getActivity(), permissions, 1);
    }

    private final static String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };
}
