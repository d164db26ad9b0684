package app.cleaner.ui;

/**
 * Type that fragment components extend; it only combines their callbacks.
 */
public abstract class FragmentComponentBase implements FunctionFragmentGeneratedInjector, MeFragmentGeneratedInjector, HomeFragmentGeneratedInjector, HomeViewPagerFragmentGeneratedInjector, WifiFragmentGeneratedInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent {
}
