/*
 * Wires a Hilt-style dependency graph by hand. The application-level component owns three cached
 * repository providers, and nested builders create activity-retained, activity, fragment and
 * view-model components that keep references back to it. Control flows from
 * retainedComponentBuilder to activityComponentBuilder to fragmentComponentBuilder. The activity
 * and fragment components hand view-model creation to a factory built from a set of allowed class
 * names and a fresh ViewModelComponentBuilderImpl. That view-model component maps the same names
 * to suppliers that construct each view model around its shared repository, so the ids 0, 1 and 2
 * must line up across FactoryProvider, the provider fields and ViewModelSupplier.
 */
package app.cleaner.ui;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.fenvaro.cleaner.HomeViewPagerFragment;
import com.fenvaro.cleaner.MainActivity;
import com.fenvaro.cleaner.MainApplication;
import com.fenvaro.cleaner.WifiFragment;
import com.fenvaro.cleaner.viewmodels.FunctionViewModel;
import com.fenvaro.cleaner.viewmodels.HomeViewModel;
import com.fenvaro.cleaner.viewmodels.WifiViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import javax.inject.Provider;

import repository.FunctionRepository;
import repository.HomeRepository;
import repository.WifiRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Root of the graph: every child component built from it reads repositories through its provider
 * fields, so all of them see the same instances.
 */
public final class AppComponent extends SingletonComponentBase {
  /**
   * Self-reference handed to nested builders and components so they can reach appModule and the
   * repository providers.
   */
  public final AppComponent appComponent = this;

  /**
   * Source of the Application object that getHiltInternalFactoryFactory passes into the view-model
   * factory.
   */
  public final ApplicationContextModule appModule;

  /**
   * Cached FunctionRepository provider: the first get creates the repository, and later calls
   * return that same object.
   */
  public Provider<FunctionRepository> provider0;

  /**
   * Cached HomeRepository provider, set up the same way with factory id 1.
   */
  public Provider<HomeRepository> provider1;

  /**
   * Cached WifiRepository provider built from factory id 2.
   */
  public Provider<WifiRepository> provider2;

  public AppComponent(ApplicationContextModule appModuleParam) {
    this.appModule = appModuleParam;
    // The providers are assigned in the constructor, before any child component exists, because
    // ViewModelSupplier.get dereferences them and would throw NullPointerException on an unset
    // field.
    provider0();
    provider1();
    provider2();
  }

  @Override
  public void injectMainApplication(MainApplication mainApplication) {
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // Supplies no values for this multibound flag set, so no override is provided.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call yields a new builder, and each build from it a new retained component with its own
    // lifecycle.
    return new ActivityRetainedComponentBuilderImpl(appComponent);
  }

  private void provider0() {
    // DoubleCheck wraps the factory so that get runs FactoryProvider id 0 once and then returns
    // the cached FunctionRepository, using double-checked locking for concurrent first calls.
    this.provider0 = DoubleCheck.provider(new FactoryProvider<>(0));
  }

  private void provider1() {
    this.provider1 = DoubleCheck.provider(new FactoryProvider<>(1));
  }

  private void provider2() {
    this.provider2 = DoubleCheck.provider(new FactoryProvider<>(2));
  }

  /**
   * Builder the view-model factory uses to obtain a ViewModelComponentImpl; it carries the app and
   * retained components it was created with.
   */
  public static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final AppComponent appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilderImpl(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Every build returns a new component, so the suppliers it holds belong to that component
      // while the repositories behind them stay shared.
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent);
    }
  }

  /**
   * Activity-scoped component; it creates fragment components and the view-model factory.
   */
  public static final class ActivityComponentImpl extends ActivityComponentBase {
    public final AppComponent appComponent;

    /**
     * Passed to FragmentComponentBuilderImpl so that fragment components delegate back to this
     * activity component.
     */
    public final ActivityComponentImpl activityComponent = this;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentImpl(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(appComponent, activityRetainedComponent, activityComponent);
    }

    /**
     * Lists the view model class names allowed for this activity; they must match the keys in
     * ViewModelComponentImpl.getHiltViewModelMap.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The factory requires the Application, which comes from appModule.
      Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule);
      // Throws NullPointerException with this message if the module yields no Application.
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      ArrayList<String> arrayList = new ArrayList<>(3);
      arrayList.add("com.fenvaro.cleaner.viewmodels.FunctionViewModel");
      arrayList.add("com.fenvaro.cleaner.viewmodels.HomeViewModel");
      arrayList.add("com.fenvaro.cleaner.viewmodels.WifiViewModel");
      // The size check picks the shape of the set: no names give an empty set, one gives a
      // singleton, and the three names here fall through to an unmodifiable HashSet. A new
      // ViewModelComponentBuilderImpl goes with each factory.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, arrayList.isEmpty() ? Collections.<String>emptySet() : arrayList.size() == 1 ? Collections.singleton(arrayList.get(0)) : Collections.unmodifiableSet(new HashSet<>(arrayList)), new ViewModelComponentBuilderImpl(appComponent, activityRetainedComponent));
    }
  }

  /**
   * Fragment-scoped component; its five inject methods do nothing, and its factory comes from the
   * owning activity component.
   */
  public static final class FragmentComponentImpl extends FragmentComponentBase {
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(ActivityComponentImpl activityComponentParam) {
      this.activityComponent = activityComponentParam;
    }

    @Override
    public void injectFunctionFragment(FunctionFragment functionFragment) {
    }

    @Override
    public void injectMeFragment(MeFragment meFragment) {
    }

    @Override
    public void injectHomeViewPagerFragment(HomeViewPagerFragment homeViewPagerFragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectWifiFragment(WifiFragment wifiFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating keeps fragments on the same allowed names and builder wiring as their activity,
      // although a new factory object is still made on each call.
      return activityComponent.getHiltInternalFactoryFactory();
    }
  }

  /**
   * Holds one supplier per view model and exposes them to the factory by class name.
   */
  public static final class ViewModelComponentImpl extends ViewModelComponentBase {
    public ViewModelSupplier functionViewModelProvider;

    public ViewModelSupplier homeViewModelProvider;

    public ViewModelSupplier wifiViewModelProvider;

    public ViewModelComponentImpl(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam) {
      // The ids 0, 1 and 2 select the switch branches in ViewModelSupplier.get.
      functionViewModelProvider = new ViewModelSupplier(appComponentParam, 0);
      homeViewModelProvider = new ViewModelSupplier(appComponentParam, 1);
      wifiViewModelProvider = new ViewModelSupplier(appComponentParam, 2);
    }

    /**
     * The map keys are fully qualified class names and must match the names in
     * ActivityComponentImpl.getHiltInternalFactoryFactory exactly.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Sized for exactly three entries; a new map is built on each call, but the suppliers in it
      // are this component's fields.
      MapBuilder<String, Provider<ViewModel>> mapBuilder = MapBuilder.newMapBuilder(3);
      mapBuilder.put("com.fenvaro.cleaner.viewmodels.FunctionViewModel", functionViewModelProvider);
      mapBuilder.put("com.fenvaro.cleaner.viewmodels.HomeViewModel", homeViewModelProvider);
      mapBuilder.put("com.fenvaro.cleaner.viewmodels.WifiViewModel", wifiViewModelProvider);
      return mapBuilder.build();
    }

    /**
     * Creates a view model from its id and hands it the repository from the app component's cached
     * provider with the same id.
     */
    public static final class ViewModelSupplier<T> implements Provider<T> {
      public final AppComponent appComponent;

      public final int id;

      public ViewModelSupplier(AppComponent appComponentParam, int idParam) {
        this.appComponent = appComponentParam;
        this.id = idParam;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Nothing is cached here: each get makes a new view model, so two calls with id 1 give two
        // HomeViewModels that share one HomeRepository.
        switch (id) {
          case 0:
           {
            return (T) new FunctionViewModel(appComponent.provider0.get());
          }

          case 1:
           {
            return (T) new HomeViewModel(appComponent.provider1.get());
          }

          case 2:
           {
            return (T) new WifiViewModel(appComponent.provider2.get());
          }

          default:
           {
            // Any id outside 0 to 2, such as 3, throws an AssertionError carrying that id.
            throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Retained component; it owns the lifecycle object and builds activity components that share it.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final AppComponent appComponent;

    public Provider provider;

    public final ActivityRetainedComponentImpl activityRetainedComponent = this;

    public ActivityRetainedComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      provider();
    }

    @SuppressWarnings("unchecked")
    private void provider() {
      // The wrapped provider makes getActivityRetainedLifecycle return one object for this component.
      this.provider = DoubleCheck.provider(new ActivityRetainedProvider<>());
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built here points back to this retained component and to the app
      // component.
      return new ActivityComponentBuilderImpl(appComponent, activityRetainedComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the lifecycle cached by the DoubleCheck provider; the raw Provider type is why the
      // cast is needed.
      return (ActivityRetainedLifecycle) provider.get();
    }

    /**
     * Makes a new lifecycle on every get; only the DoubleCheck wrapper turns that into one
     * lifecycle per component.
     */
    public static final class ActivityRetainedProvider<T> implements Provider<T> {
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
      }
    }
  }

  /**
   * Builds an activity component tied to the retained component it was created from.
   */
  public static final class ActivityComponentBuilderImpl implements
      dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponent appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public Activity activity;

    public ActivityComponentBuilderImpl(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activityParam) {
      this.activity = activityParam;
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Each build returns a distinct ActivityComponentImpl over the same app and retained
      // components.
      return new ActivityComponentImpl(appComponent, activityRetainedComponent);
    }
  }

  /**
   * Builds fragment components for one activity component.
   */
  public static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public final AppComponent appComponent;

    public final ActivityComponentImpl activityComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public Fragment fragment;

    public FragmentComponentBuilderImpl(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam,
        ActivityComponentImpl activityComponentParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
      this.activityComponent = activityComponentParam;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragmentParam) {
      this.fragment = fragmentParam;
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Only the activity component is passed on, because FragmentComponentImpl holds no other
      // reference.
      return new FragmentComponentImpl(activityComponent);
    }
  }

  /**
   * Entry point from the app component to a new retained component.
   */
  public static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ActivityRetainedComponentBuilderImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }

  /**
   * Creates the repository for an id; the provider fields wrap it in DoubleCheck, so each id is
   * built once per app component.
   */
  public static final class FactoryProvider<T> implements Provider<T> {
    public final int id;

    public FactoryProvider(int idParam) {
      this.id = idParam;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The ids map 0 to FunctionRepository, 1 to HomeRepository and 2 to WifiRepository, matching
      // the ViewModelSupplier ids.
      switch (id) {
        case 0:
         {
          return (T) new FunctionRepository();
        }

        case 1:
         {
          return (T) new HomeRepository();
        }

        case 2:
         {
          return (T) new WifiRepository();
        }

        default:
         {
          // Any other id throws an AssertionError carrying that id.
          throw new AssertionError(id);
        }
      }
    }
  }
}
