/*
 * Calls navigateUp on the fragment's NavController, which is found by walking up to its
 * NavHostFragment.
 */
package app.cleaner.ui;

import android.view.View;

import com.fenvaro.cleaner.WifiFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.fragment.NavHostFragment;

/**
 * The back arrow of the Wi-Fi screen: goes back to the previous screen.
 */
public final class WifiBackClickListener implements View.OnClickListener {
    public final WifiFragment fragment;

    public WifiBackClickListener(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        WifiFragment fragment = this.fragment;
        int i = WifiFragment.initialValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The boolean result is ignored; when there is nowhere to go up to, nothing happens.
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
