package app.cleaner.ui;

/**
 * Type that fragment components extend; it only combines their callbacks.
 */
public abstract class FragmentComponentBase implements BindingUpdater, Callback, ItemRefresher, PageLoader, StateUpdater, ma.a_2.b_2, oa.a_2 {
}
