package app.cleaner.ui;

import com.fenvaro.cleaner.WifiFragment;

/**
 * Component hook that injects a WifiFragment.
 */
public interface WifiFragmentGeneratedInjector {
    /**
     * The component calls this to fill the fragment's injected members.
     */
    void injectWifiFragment(WifiFragment wifiFragment);
}
