/*
 * Combines Hilt's ViewModel component with its ViewModel-factories entry point as one generated
 * component type.
 */
package app.cleaner.ui;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements ViewModelFactoriesEntryPoint,
    GeneratedComponent, ViewModelComponent {
}
