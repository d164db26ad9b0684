package net.fenvaro.android.xmlparser.application;

import android.app.Application;

import java.util.Collections;
import java.util.List;

import module.Module;

/**
 * Application base of the maker's SDK: keeps the process-wide application, runs the subclass's
 * set-up hooks and holds the module registry that getModules() builds.
 */
public abstract class AbstractApplication extends Application {
    private static Application application;

    public List<Module> modules = Collections.emptyList();

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        initExtras();
        initServices();
        initComponents();
        modules = getModules();
    }

    /**
     * Called by each splash screen as it starts.
     */
    public void onSplashStart() {
    }

    /**
     * Called before the app hands the user to another app (the store page).
     */
    public void prepareExternalLaunch() {
    }

    public abstract void initExtras();

    public abstract void initServices();

    public abstract void initComponents();

    public abstract List<Module> getModules();
}
