/*
 * Adds Hilt injection to FunctionFragment. On attach it wraps the host context in a fragment
 * context wrapper, then injects the fragment once through a component built lazily for each
 * instance. getContext() and the layout inflater hand out wrappers, so whatever is created from
 * them can reach the fragment's component. The subclass must be a FunctionFragment, because attach
 * casts this to it.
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

public abstract class HiltFunctionFragmentBase extends Fragment implements
  GeneratedComponentManager {
  // Lazily initialized via double-check locking
  public volatile FragmentComponentManager componentManager;

  // Lock used to protect access to componentManager
  public final Object componentLock = new Object();

  /**
   * Built on the first attach and never cleared in this class, so it stays tied to the first host.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Whether Hilt's getContext fix is disabled. When true, getContext() keeps returning the wrapper
   * after super.getContext() becomes null.
   */
  public boolean hasBaseContext;

  // Whether injection has been performed or not.
  public boolean injected = false;

  /**
   * Does nothing once a wrapper exists, so repeated attaches keep the first wrapper and flag.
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
    // Throws IllegalStateException when a wrapper from an earlier attach belongs to a different
    // activity, as happens if the fragment is re-attached to a new host.
    Preconditions.checkState(
      contextWrapper == null
          || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Both onAttach overloads may run for one attach. The flag makes only the first of them
    // inject.
    if (!injected) {
      injected = true;
      FunctionFragmentGeneratedInjector injector = (FunctionFragmentGeneratedInjector) generatedComponent();
      FunctionFragment fragment = (FunctionFragment) this;
      injector.injectFunctionFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      FunctionFragmentGeneratedInjector injector = (FunctionFragmentGeneratedInjector) generatedComponent();
      FunctionFragment fragment = (FunctionFragment) this;
      injector.injectFunctionFragment(fragment);
    }
  }

  @Override
  public final Context getContext() {
    // Example: after detach, super.getContext() is null. With the fix enabled (hasBaseContext
    // false) this returns null; with the fix disabled it returns the old wrapper.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context that is tied to its component.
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
