package app.cleaner.ui;

import app.hilt.component.GeneratedComponent;
import app.hilt.context.ContextUtils;

import dagger.hilt.android.internal.managers.c_2;

/**
 * Groups the component interfaces into one type that can be generated.
 */
public abstract class FragmentEntryPoint implements ItemLoader,
    ContextUtils.ContextProvider,
    c_2.a_2,
    GeneratedComponent {
}
