package app.cleaner.ui;

import com.fenvaro.cleaner.MainActivity;

/**
 * Component hook that injects a MainActivity.
 */
public interface MainActivityGeneratedInjector {
    /**
     * The component calls this to fill the activity's injected members.
     */
    void injectMainActivity(MainActivity mainActivity);
}
