/*
 * Hilt base for MeFragment. An attach wraps the host context for the fragment and then injects
 * once, using a FragmentComponentManager that is created on first use under a lock. Because
 * getContext() and the layout inflater return wrapped contexts, code working from them reaches the
 * fragment's component. Attach casts this to MeFragment, so that is the one subclass it supports.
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

public abstract class HiltMeFragmentBase extends Fragment implements
  GeneratedComponentManager {
  // Lazily initialized via double-check locking
  public volatile FragmentComponentManager componentManager;

  // Lock used to protect access to componentManager
  public final Object componentLock = new Object();

  /**
   * Made on the first attach and kept afterwards, which ties it to that host activity.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Tells getContext() whether Hilt's getContext fix is disabled.
   */
  public boolean hasBaseContext;

  // Whether injection has been performed or not.
  public boolean injected = false;

  /**
   * Does nothing after the first successful call, so the wrapper and flag are set once.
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
    // If an earlier wrapper points to another activity, this throws IllegalStateException rather
    // than reusing the fragment under a new host.
    Preconditions.checkState(
      contextWrapper == null
          || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Both overloads can run within one attach. The flag, set before the injection call, lets only
    // one of them inject.
    if (!injected) {
      injected = true;
      MeFragmentGeneratedInjector injector = (MeFragmentGeneratedInjector) generatedComponent();
      MeFragment fragment = (MeFragment) this;
      injector.injectMeFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      MeFragmentGeneratedInjector injector = (MeFragmentGeneratedInjector) generatedComponent();
      MeFragment fragment = (MeFragment) this;
      injector.injectMeFragment(fragment);
    }
  }

  @Override
  public final Context getContext() {
    // Null is returned only when there is no host and the fix is enabled. In every other case the
    // caller gets the wrapper.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater carries a context tied to this fragment's component.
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
