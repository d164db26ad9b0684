package app.cleaner.ui;

import androidx.lifecycle.ViewModelProvider;

import app.compat.ComponentActivity;
import app.hilt.component.GeneratedComponentManager;
import app.hilt.viewmodel.HiltViewModelFactory;
import app.hilt.viewmodel.HiltViewModelFactory.ViewModelFactoriesEntryPoint;

import com.google.gson.internal.k_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base activity that injects itself through a context-available listener and supplies a Hilt
 * ViewModel factory.
 */
public abstract class HiltActivityBase extends ComponentActivity implements
  GeneratedComponentManager {
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltActivityBase() {
    super();
    // It is registered in the constructor, so injection happens before onCreate code runs.
    addOnContextAvailableListener(new MainActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field creates the component manager once.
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
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    HiltViewModelFactory.FactoryBuilder languageBuilder = ((ViewModelFactoriesEntryPoint)
        k_2.a(this, ViewModelFactoriesEntryPoint.class)).getBuilder();
    // The intent extras become the ViewModels' default arguments; with no intent, null is passed.
    return languageBuilder.build(this, getIntent() != null ? getIntent().getExtras() : null,
        defaultFactory);
  }
}
