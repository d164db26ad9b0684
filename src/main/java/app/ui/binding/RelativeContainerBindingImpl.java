/*
 * Builds the function-page binding by resolving nine slots, the root from its binding tag and the
 * rest by ID, and passes seven to the superclass. The binding then registers itself on the root
 * and schedules one rebind. dirtyFlags marks whether that rebind is pending, and executeBindings
 * only resets it because nothing is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import clean.phonecleaner.R;

public final class RelativeContainerBindingImpl extends RelativeContainerBinding {

	@Nullable
	public static final SparseIntArray viewIndexMap = new SparseIntArray();

	public long dirtyFlags = -1L;

	public RelativeContainerBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		// Nine slots: the root at 0 plus mapped indices 1 to 8.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexMap));
	}

	private RelativeContainerBindingImpl(
		final DataBindingComponent bindingComponent,
		final View root,
		final Object[] bindings
	) {
		// Slots 2 (layout_top) and 3 (layout_function) are resolved but not stored as fields.
		super(
			bindingComponent,
			root,
			(RelativeLayout) bindings[8],
			(ConstraintLayout) bindings[5],
			(ConstraintLayout) bindings[6],
			(ConstraintLayout) bindings[4],
			(View) bindings[1],
			(ConstraintLayout) bindings[7],
			(ConstraintLayout) bindings[0]
		);
		// The root was found by its binding tag, which is cleared once captured.
		this.rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	static {
		// Numbering starts at 1 because slot 0 is the tagged root.
		viewIndexMap.put(R.id.layout_title, 1);
		viewIndexMap.put(R.id.layout_top, 2);
		viewIndexMap.put(R.id.layout_function, 3);
		viewIndexMap.put(R.id.layout_lock, 4);
		viewIndexMap.put(R.id.layout_app, 5);
		viewIndexMap.put(R.id.layout_file_transfer, 6);
		viewIndexMap.put(R.id.layout_wifi, 7);
		viewIndexMap.put(R.id.layout_ad, 8);
	}


	/**
	 * Only resets the pending flag, since the layout binds no expressions.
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
