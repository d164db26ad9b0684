/*
 * Routes clicks by type. Type 0 resets the Wi-Fi fragment's display to the not-connected state and
 * then calls refreshWifiList. Any other type reports BIG_FILE and closes the rubbish clean screen.
 */
package app.cleaner.ui;

import android.view.View;

import clean.phonecleaner.R;

import com.fenvaro.cleaner.WifiFragment;
import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.WifiBinding;
import reporting.ActionReporter;

import java.util.Objects;

public final class WifiClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public WifiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                WifiFragment fragment = (WifiFragment) target;
                int i = WifiFragment.initialValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                WifiBinding wifiBinding = fragment.binding;
                // Each read of binding is checked separately; if binding was never assigned, the
                // first check throws UninitializedPropertyAccessException before any view changes.
                if (wifiBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                wifiBinding.setExpanded(false);
                WifiBinding wifiBinding2 = fragment.binding;
                if (wifiBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 4 is View.INVISIBLE, so the icon keeps its layout space.
                wifiBinding2.wifiStatusIcon.setVisibility(4);
                WifiBinding wifiBinding3 = fragment.binding;
                if (wifiBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                wifiBinding3.speedContentText.setText(R.string.no_connect_line);
                WifiBinding wifiBinding4 = fragment.binding;
                if (wifiBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                wifiBinding4.wifiStatusText.setText(R.string.no_connect_line);
                // The list refresh starts only after the collapsed, not-connected state has been
                // set.
                fragment.refreshWifiList();
                break;
            }
            default: {
                RubbishCleanActivity rubbishCleanActivity = (RubbishCleanActivity) target;
                // A null target throws NullPointerException here, before anything is reported.
                Objects.requireNonNull(rubbishCleanActivity);
                ActionReporter.report(rubbishCleanActivity, ActionReporter.BIG_FILE);
                rubbishCleanActivity.finish();
                break;
            }
        }
    }
}
