package net.fenvaro.android.xmlparser.application;

import android.app.Application;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import java.util.Collections;
import java.util.List;

import adcore.AdsApplication;
import module.Module;

/**
 * Application base of the maker's SDK: keeps the process-wide application, runs the subclass's
 * set-up hooks and holds the module registry that getModules() builds.
 */
public abstract class AbstractApplication extends Application implements AdsApplication {
    private static Application application;

    public List<Module> modules = Collections.emptyList();

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the hooks so they can reach getApplication(); until then it returns null.
        application = this;
        initExtras();
        initServices();
        initComponents();
        // Built last, after every init hook; before this it reads as an empty list, not null.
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

    /**
     * The ad-unit id of an ad key id: the string resource ads_key_<keyId>, "" when there is
     * none.
     */
    @Override
    public String getAdsKey(int featureId, int keyId) {
        // The resource is looked up by name at run time, e.g. keyId 3 reads ads_key_3; featureId
        // plays no part.
        int id = getResources().getIdentifier("ads_key_" + keyId, "string", getPackageName());
        // 0 means there is no such resource.
        return id == 0 ? "" : getString(id);
    }

    @Override
    public boolean isAdsEnabled() {
        return !AdsHelper.getInstance(this).isAdFree();
    }

    public abstract void initExtras();

    public abstract void initServices();

    public abstract void initComponents();

    public abstract List<Module> getModules();
}
