/*
 * Builds the main tab binding by resolving nine slots: the root from its binding tag and the rest
 * by ID through viewIndexMap. It hands seven of them to the superclass. The binding then registers
 * itself on the root and schedules one rebind. Because nothing is bound, executeBindings only
 * resets dirtyFlags to zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import clean.phonecleaner.R;

public final class MainTabBindingImpl extends MainTabBinding {

	@Nullable
	public static final SparseIntArray viewIndexMap = new SparseIntArray();

	public long dirtyFlags = -1L;

	public MainTabBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		// Nine slots cover index 0 plus mapped indices 1 to 8.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexMap));
	}

	private MainTabBindingImpl(
		final DataBindingComponent bindingComponent,
		final View root,
		final Object[] bindings
	) {
		// Slot 1 (layout_bottom) is resolved but not kept. The root in slot 0 is only used to
		// clear its binding tag.
		super(
			bindingComponent,
			root,
			(ImageView) bindings[5],
			(ImageView) bindings[3],
			(ImageView) bindings[7],
			(ConstraintLayout) bindings[4],
			(ConstraintLayout) bindings[2],
			(ConstraintLayout) bindings[6],
			(ViewPager2) bindings[8]
		);
		((ConstraintLayout) bindings[0]).setTag(null);
		// Registers the binding so DataBindingUtil can return it for this root later.
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	static {
		// Index 0 is absent because the root is found by its binding tag, not by ID.
		viewIndexMap.put(R.id.layout_bottom, 1);
		viewIndexMap.put(R.id.layout_home, 2);
		viewIndexMap.put(R.id.iv_home, 3);
		viewIndexMap.put(R.id.layout_function, 4);
		viewIndexMap.put(R.id.iv_function, 5);
		viewIndexMap.put(R.id.layout_me, 6);
		viewIndexMap.put(R.id.iv_me, 7);
		viewIndexMap.put(R.id.view_pager, 8);
	}

	/**
	 * With nothing bound, this only clears the pending flag that constructor and invalidateAll
	 * set.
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
