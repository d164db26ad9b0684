package app.cleaner.ui;

import com.fenvaro.cleaner.MainApplication;

/**
 * Component hook that injects the MainApplication.
 */
public interface MainApplicationGeneratedInjector {
    /**
     * The component calls this to fill the application's injected members.
     */
    void injectMainApplication(MainApplication mainApplication);
}
