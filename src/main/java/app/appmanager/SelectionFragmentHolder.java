/*
 * Implements the adapter's item listener and keeps the AppListFragment it was built with.
 */
package app.appmanager;

import adapter.ItemAdapter;

public final class SelectionFragmentHolder implements ItemAdapter.ItemListener {

    public final AppListFragment fragment;

    public SelectionFragmentHolder(AppListFragment fragment) {
        this.fragment = fragment;
    }
}
