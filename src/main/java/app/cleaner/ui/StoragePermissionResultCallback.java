/*
 * Receives a PermissionX result and passes the stored flag to the fragment's markRecommended only
 * when every requested permission was granted. A partial grant is handled like a denial and only
 * logs. The granted and denied lists are not read.
 */
package app.cleaner.ui;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class StoragePermissionResultCallback implements RequestCallback {
    public final HomeFragment fragment;
    public final String flag;

    public StoragePermissionResultCallback(HomeFragment fragment, String flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void onResult(boolean isAllGranted, List grantedList, List deniedList) {
        HomeFragment fragment = this.fragment;
        String flag = this.flag;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(flag, "$flag");
        if (isAllGranted) {
            Log.d("lihua", "全部获得授权");
            int i = HomeFragment.DEFAULT_ZERO;
            fragment.markRecommended(flag);
        } else {
            Log.d("lihua", "全部拒绝");
        }
    }
}
