/*
 * Gives HomeFragment Hilt injection. Attaching builds a fragment context wrapper around the host,
 * then injects once through a FragmentComponentManager that is created lazily for each instance.
 * getContext() and onGetLayoutInflater() expose that wrapping, so views and helpers made from them
 * reach the fragment's component. Attach casts this to HomeFragment, which makes it the only
 * subclass that works.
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltHomeFragmentBase extends Fragment implements
  GeneratedComponentManager {
  // Lazily initialized via double-check locking
  public volatile FragmentComponentManager componentManager;

  // Lock used to protect access to componentManager
  public final Object componentLock = new Object();

  /**
   * Set on the first attach and kept afterwards, so it always points at the first host activity.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Copy of Hilt's flag for whether the getContext fix is disabled, read by getContext().
   */
  public boolean hasBaseContext;

  // Whether injection has been performed or not.
  public boolean injected = false;

  /**
   * Idempotent: once the wrapper is set, later calls change neither the wrapper nor the flag.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException if the stored wrapper's activity differs from the new one.
    // A fragment that outlives its host trips this check.
    Preconditions.checkState(
      contextWrapper == null
          || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Attaching can enter through both overloads, and the flag stops the second entry from
    // injecting again.
    if (!injected) {
      injected = true;
      HomeFragmentGeneratedInjector injector = (HomeFragmentGeneratedInjector) generatedComponent();
      HomeFragment fragment = (HomeFragment) this;
      injector.injectHomeFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      HomeFragmentGeneratedInjector injector = (HomeFragmentGeneratedInjector) generatedComponent();
      HomeFragment fragment = (HomeFragment) this;
      injector.injectHomeFragment(fragment);
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when there is no host and the fix is enabled; otherwise it returns the
    // wrapper, building it if needed.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context, so inflated views can find this fragment's component.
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
