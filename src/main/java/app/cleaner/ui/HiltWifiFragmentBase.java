/*
 * Provides Hilt injection to WifiFragment. On attach the host context is wrapped for the fragment,
 * and then a lazily created, lock-guarded FragmentComponentManager injects the fragment a single
 * time. getContext() returns that wrapper and the layout inflater wraps its own context, so
 * anything built from them sees this fragment's component. Attach casts this to WifiFragment, so
 * only that subclass can use this base.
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

import com.fenvaro.cleaner.WifiFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class HiltWifiFragmentBase extends Fragment implements
  GeneratedComponentManager {
  // Lazily initialized via double-check locking
  public volatile FragmentComponentManager componentManager;

  // Lock used to protect access to componentManager
  public final Object componentLock = new Object();

  /**
   * Created on the first attach and not cleared in this class, so it stays bound to the first
   * activity.
   */
  public FragmentContextWrapper contextWrapper;

  /**
   * Set from Hilt's flag when the wrapper is built. When true, getContext() still returns the
   * wrapper after detach.
   */
  public boolean hasBaseContext;

  // Whether injection has been performed or not.
  public boolean injected = false;

  /**
   * Only the first call does work, so the wrapper and the flag keep their first values.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public HiltWifiFragmentBase() {}

  /**
   * The layout id is forwarded to the androidx Fragment constructor, which uses it as the content
   * view.
   */
  public HiltWifiFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching to a different activity than the stored wrapper's one throws
    // IllegalStateException.
    Preconditions.checkState(
      contextWrapper == null
          || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Either overload may see the fragment first, and the flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      WifiFragmentGeneratedInjector injector = (WifiFragmentGeneratedInjector) generatedComponent();
      WifiFragment fragment = (WifiFragment) this;
      injector.injectWifiFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      WifiFragmentGeneratedInjector injector = (WifiFragmentGeneratedInjector) generatedComponent();
      WifiFragment fragment = (WifiFragment) this;
      injector.injectWifiFragment(fragment);
    }
  }

  @Override
  public final Context getContext() {
    // Example: once detached, super.getContext() is null, so this returns null unless the fix is
    // disabled.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context lets inflated views reach the fragment's component.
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
