package app.cleaner.ui;

import app.hilt.component.GeneratedComponent;
import app.hilt.viewmodel.ViewModelComponents.ViewModelComponentBuilder;

/**
 * Combines the ViewModel component builder with GeneratedComponent into one type that can be
 * generated.
 */
public abstract class ViewModelEntryPoint implements ViewModelComponentBuilder,
    GeneratedComponent {
}
