/*
 * Base application that lazily builds the singleton Hilt component, an AppComponent over this
 * application's context. It injects the MainApplication subclass in onCreate before the parent's
 * onCreate runs.
 */
package app.cleaner.ui;

import com.fenvaro.cleaner.MainApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public abstract class HiltApplicationBase extends AbstractApplication implements
  GeneratedComponentManager {

  /**
   * The supplier runs only when generatedComponent() is first called, and the manager then keeps
   * the component.
   */
  public final ApplicationComponentManager applicationComponentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new AppComponent(new ApplicationContextModule(HiltApplicationBase.this));
        }
      });

  @Override
  public void onCreate() {
    // Injection comes first so fields are set before AbstractApplication.onCreate() runs. The
    // casts need the component to implement MainApplicationGeneratedInjector and this object to be
    // a MainApplication.
    MainApplicationGeneratedInjector injector = (MainApplicationGeneratedInjector) generatedComponent();
    MainApplication application = (MainApplication) this;
    injector.injectMainApplication(application);
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return applicationComponentManager.generatedComponent();
  }
}
