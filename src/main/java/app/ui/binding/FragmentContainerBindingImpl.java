/*
 * Builds the activity binding by resolving a one-slot array that holds only the fragment
 * container. It registers the binding on the root and schedules one rebind, and dirtyFlags tracks
 * whether that rebind has run. With no variables or observed fields, the rebind only clears the
 * flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import clean.phonecleaner.R;

public final class FragmentContainerBindingImpl extends FragmentContainerBinding {

	public long dirtyFlags = -1L;

	public FragmentContainerBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		// One slot and no ID map, so slot 0 can only be filled from the container's binding tag.
		// The cast assumes that tagged view is a FragmentContainerView.
		super(bindingComponent, root, (FragmentContainerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
		// Clears the binding tag once the container is captured.
		this.container.setTag(null);
		// Lets DataBindingUtil return this same binding when asked for the root view's binding.
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	/**
	 * Nothing is bound, so this only marks the pending rebind as done.
	 */
	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(final int variableId, final Object variable) {
		return false;
	}

	@Override
	protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}
}
