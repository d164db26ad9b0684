package app.cleaner.ui;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.fenvaro.cleaner.viewmodels.FunctionViewModel;
import com.fenvaro.cleaner.viewmodels.HomeViewModel;
import com.fenvaro.cleaner.viewmodels.WifiViewModel;

import data.FunctionRepository;
import data.HomeRepository;
import data.WifiRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Hand-wired dependency graph: three repositories, three view models, and the activity and
 * fragment components that share them.
 */
public final class AppComponent extends FragmentEntryPoint {
  public final AppComponent appComponent = this;

  public final na.a_2 appModule;

  public ra.a_2<FunctionRepository> provider0;

  public ra.a_2<HomeRepository> provider1;

  public ra.a_2<WifiRepository> provider2;

  /**
   * The providers are built eagerly here, so the view model suppliers can call get on them right
   * away.
   */
  public AppComponent(na.a_2 appModuleParam) {
    this.appModule = appModuleParam;
    provider0();
    provider1();
    provider2();
  }

  @Override
  public void load() {
  }

  @Override
  public Set<Boolean> b() {
    return Collections.<Boolean>emptySet();
  }

  @Override
  public la.b_2 c() {
    return new ServiceComponentImpl(appComponent);
  }

  /**
   * Id 0 matches FactoryProvider case 0 (FunctionRepository); ids 1 and 2 below follow the same
   * pairing.
   */
  private void provider0() {
    this.provider0 = pa.a_2.a(new FactoryProvider<>(0));
  }

  private void provider1() {
    this.provider1 = pa.a_2.a(new FactoryProvider<>(1));
  }

  private void provider2() {
    this.provider2 = pa.a_2.a(new FactoryProvider<>(2));
  }

  /**
   * Carries the graph and the retained component so that view models can be built for one
   * activity; the SavedStateHandle is filled in later.
   */
  public static final class ViewModelLifecycleHolder implements la.d_2 {
    public final AppComponent appComponent;

    public final ActivityRetainedBuilder activityRetainedComponent;

    public SavedStateHandle lifecycle;

    public ViewModelLifecycleHolder(AppComponent appComponentParam,
        ActivityRetainedBuilder activityRetainedComponentParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
    }
  }

  public static final class ActivityComponentBuilder extends ActivityComponentBase {
    public final AppComponent appComponent;

    public final ActivityComponentBuilder activityComponent = this;

    public final ActivityRetainedBuilder activityRetainedComponent;

    public ActivityComponentBuilder(AppComponent appComponentParam,
        ActivityRetainedBuilder activityRetainedComponentParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
    }

    @Override
    public void refresh() {
    }

    @Override
    public la.c_2 c() {
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent);
    }

    /**
     * Lists the view model class names allowed for this activity; they must match the keys in
     * ViewModelFactories.a.
     */
    @Override
    public ma.a_2.c_2 a() {
      Application application = d.a_2.b(appComponent.appModule.a);
      // The application must not be null, because the factory needs it.
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      ArrayList<String> arrayList = new ArrayList<>(3);
      arrayList.add("com.fenvaro.cleaner.viewmodels.FunctionViewModel");
      arrayList.add("com.fenvaro.cleaner.viewmodels.HomeViewModel");
      arrayList.add("com.fenvaro.cleaner.viewmodels.WifiViewModel");
      // Three names go into an unmodifiable set; the empty and single-name branches never run with
      // this fixed list.
      return new ma.a_2.c_2(application, arrayList.isEmpty() ? Collections.<String>emptySet() : arrayList.size() == 1 ? Collections.singleton(arrayList.get(0)) : Collections.unmodifiableSet(new HashSet<>(arrayList)), new ViewModelLifecycleHolder(appComponent, activityRetainedComponent));
    }
  }

  /**
   * Fragments reuse the activity's view model list, so both see the same set of keys.
   */
  public static final class ViewModelBuilder extends FragmentComponentBase {
    public final ActivityComponentBuilder activityComponent;

    public ViewModelBuilder(ActivityComponentBuilder activityComponentParam) {
      this.activityComponent = activityComponentParam;
    }

    @Override
    public void update() {
    }

    @Override
    public void injectView() {
    }

    @Override
    public void load() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void updateState() {
    }

    @Override
    public ma.a_2.c_2 a() {
      return activityComponent.a();
    }
  }

  public static final class ViewModelFactories extends ViewModelEntryPoint {
    public ViewModelSupplier functionViewModelProvider;

    public ViewModelSupplier homeViewModelProvider;

    public ViewModelSupplier wifiViewModelProvider;

    public ViewModelFactories(AppComponent appComponentParam,
        ActivityRetainedBuilder activityRetainedComponentParam) {
      functionViewModelProvider = new ViewModelSupplier(appComponentParam, 0);
      homeViewModelProvider = new ViewModelSupplier(appComponentParam, 1);
      wifiViewModelProvider = new ViewModelSupplier(appComponentParam, 2);
    }

    /**
     * The map keys are fully qualified class names and must match the names in
     * ActivityComponentBuilder.a exactly.
     */
    @Override
    public Map<String, ra.a_2<ViewModel>> a() {
      y4.a_2 mapBuilder = new y4.a_2(3, 9);
      mapBuilder.c("com.fenvaro.cleaner.viewmodels.FunctionViewModel", functionViewModelProvider);
      mapBuilder.c("com.fenvaro.cleaner.viewmodels.HomeViewModel", homeViewModelProvider);
      mapBuilder.c("com.fenvaro.cleaner.viewmodels.WifiViewModel", wifiViewModelProvider);
      // The map is handed out read-only so callers cannot change which factory serves a name.
      return ((Map)mapBuilder.n).isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap((Map)mapBuilder.n);
    }

    /**
     * A new view model is built on each get; the id picks the class and the repository provider
     * with the same index.
     */
    public static final class ViewModelSupplier<T> implements ra.a_2<T> {
      public final AppComponent appComponent;

      public final int id;

      public ViewModelSupplier(AppComponent appComponentParam, int idParam) {
        this.appComponent = appComponentParam;
        this.id = idParam;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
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
            // Any id other than 0 to 2 is a wiring error, so it fails at once.
            throw new AssertionError(id);
          }
        }
      }
    }
  }

  public static final class ActivityRetainedBuilder extends ActivityRetainedComponentBase {
    public final AppComponent appComponent;

    public ra.a_2 provider;

    public final ActivityRetainedBuilder activityRetainedComponent = this;

    public ActivityRetainedBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      provider();
    }

    @SuppressWarnings("unchecked")
    private void provider() {
      // The wrapped provider makes b return the object created by this provider.
      this.provider = pa.a_2.a(new ActivityRetainedProvider<>());
    }

    @Override
    public la.a_2 a() {
      return new ActivityComponentImpl(appComponent, activityRetainedComponent);
    }

    @Override
    public ha.a_2 b() {
      return (ha.a_2) provider.get();
    }

    public static final class ActivityRetainedProvider<T> implements ra.a_2<T> {
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
      }
    }
  }

  public static final class ActivityComponentImpl implements la.a_2 {
    public final AppComponent appComponent;

    public final ActivityRetainedBuilder activityRetainedComponent;

    public Activity activity;

    public ActivityComponentImpl(AppComponent appComponentParam,
        ActivityRetainedBuilder activityRetainedComponentParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
    }
  }

  public static final class FragmentComponentImpl implements la.c_2 {
    public final AppComponent appComponent;

    public final ActivityComponentBuilder activityComponent;

    public final ActivityRetainedBuilder activityRetainedComponent;

    public Fragment fragment;

    public FragmentComponentImpl(AppComponent appComponentParam,
        ActivityRetainedBuilder activityRetainedComponentParam,
        ActivityComponentBuilder activityComponentParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
      this.activityComponent = activityComponentParam;
    }
  }

  public static final class ServiceComponentImpl implements la.b_2 {
    public final AppComponent appComponent;

    public ServiceComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builds one repository per id; ids must stay in step with ViewModelSupplier's cases.
   */
  public static final class FactoryProvider<T> implements ra.a_2<T> {
    public final int id;

    public FactoryProvider(int idParam) {
      this.id = idParam;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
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
          throw new AssertionError(id);
        }
      }
    }
  }
}
