/*
 * Supplies Hilt injection for HomeViewPagerFragment. On the first attach the host context is
 * wrapped for the fragment, and the fragment is injected exactly once from a component that is
 * created lazily and guarded by a lock. The wrapped context is what getContext() returns and what
 * backs the layout inflater. The cast in attach means only a HomeViewPagerFragment can extend this
 * class.
 */
package app.cleaner.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.fenvaro.cleaner.HomeViewPagerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltHomeViewPagerFragmentBase extends Fragment implements
  GeneratedComponentManager {
  // Lazily initialized via double-check locking
  public volatile FragmentComponentManager componentManager;

  // Lock used to protect access to componentManager
  public final Object componentLock = new Object();

  /**
   * Created lazily by ensureContextWrapper() and kept for the fragment's lifetime in this class.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * True when Hilt's getContext fix is disabled, which lets getContext() return the wrapper after
   * detach.
   */
  public boolean hasBaseContext;

  // Whether injection has been performed or not.
  public boolean injected = false;

  /**
   * Runs its body only while the wrapper is null, so the first attach fixes both fields.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public HiltHomeViewPagerFragmentBase() {}

  /**
   * Passes the layout id to the androidx Fragment constructor, which uses it as the fragment's
   * content view.
   */
  public HiltHomeViewPagerFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A stored wrapper whose activity is not this activity means a re-attach to a new host, and
    // the check then throws IllegalStateException.
    Preconditions.checkState(
      contextWrapper == null
          || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Both attach overloads can fire for one attach, and only the first one sets the flag and
    // injects.
    if (!injected) {
      injected = true;
      HomeViewPagerFragmentGeneratedInjector injector = (HomeViewPagerFragmentGeneratedInjector) generatedComponent();
      HomeViewPagerFragment fragment = (HomeViewPagerFragment) this;
      injector.injectHomeViewPagerFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      HomeViewPagerFragmentGeneratedInjector injector = (HomeViewPagerFragmentGeneratedInjector) generatedComponent();
      HomeViewPagerFragment fragment = (HomeViewPagerFragment) this;
      injector.injectHomeViewPagerFragment(fragment);
    }
  }

  @Override
  public final Context getContext() {
    // Example: a detached fragment with the fix enabled gets null; with the fix disabled it gets
    // the wrapper made at attach.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's own context is wrapped so that inflated views see this fragment's component.
    return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(/* fragment= */ this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
