/*
 * Base for an activity that gets Hilt injection. The constructor registers a MainActivityInjector,
 * which injects once when the context becomes available, using the component this class builds
 * lazily. The subclass must be a MainActivity, because the injector casts to it.
 */
package app.cleaner.ui;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltActivityBase extends AppCompatActivity implements
  GeneratedComponentManager {
  /**
   * Created once under componentLock. It is volatile so that other threads see the fully set
   * reference after the first null check.
   */
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentLock = new Object();

  /**
   * MainActivityInjector sets this flag, which keeps injection to one run per instance.
   */
  public boolean injected = false;

  public HiltActivityBase() {
    super();
    // Registered in the constructor so it is in place before creation of the activity dispatches
    // context availability.
    addOnContextAvailableListener(new MainActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return activityComponentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the default factory.
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    // The intent extras become the ViewModels' default arguments.
    return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
  }
}
