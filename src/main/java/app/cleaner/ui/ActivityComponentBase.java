/*
 * Gathers the activity-level injector and Hilt entry-point interfaces into one abstract type that
 * the concrete activity component extends.
 */
package app.cleaner.ui;

public abstract class ActivityComponentBase implements MainActivityGeneratedInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityComponent {
}
