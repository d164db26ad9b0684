/*
 * Builds the settings binding by resolving 28 slots, the root from its binding tag and 27 views by
 * ID. Ten of them are handed to the superclass. The binding then registers itself on the root and
 * schedules a rebind. Because no variables or observed fields exist, the rebind only clears
 * dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import clean.phonecleaner.R;

public final class SettingsBindingImpl extends SettingsBinding {

	@Nullable
	public static final SparseIntArray viewIndexMap = new SparseIntArray();

	public long dirtyFlags = -1L;

	public SettingsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		// 28 slots: index 0 for the root plus mapped indices 1 to 27.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, viewIndexMap));
	}

	private SettingsBindingImpl(
		final DataBindingComponent bindingComponent,
		final View root,
		final Object[] bindings
	) {
		// Each row keeps only its container slot (4, 8, 12, 16, 20, 24). The icons, labels and
		// arrows at the slots in between are resolved but dropped. Slot 2 (layout_top) is dropped
		// too.
		super(
			bindingComponent,
			root,
			(FrameLayout) bindings[3],
			(View) bindings[8],
			(View) bindings[12],
			(View) bindings[24],
			(View) bindings[4],
			(View) bindings[16],
			(View) bindings[1],
			(View) bindings[20],
			(ConstraintLayout) bindings[0],
			(TextView) bindings[23]
		);
		// Clears the root's binding tag after it has been matched to slot 0.
		this.rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	static {
		// Each row takes a block of consecutive slots. For example, rate uses 4 to 7: container,
		// icon, label and arrow. The update row adds the version text at 23, so privacy starts at
		// 24.
		viewIndexMap.put(R.id.layout_title, 1);
		viewIndexMap.put(R.id.layout_top, 2);
		viewIndexMap.put(R.id.adLayout, 3);
		viewIndexMap.put(R.id.layout_rate, 4);
		viewIndexMap.put(R.id.iv_rate, 5);
		viewIndexMap.put(R.id.tv_rate, 6);
		viewIndexMap.put(R.id.iv_arrow_rate, 7);
		viewIndexMap.put(R.id.layout_feed_back, 8);
		viewIndexMap.put(R.id.iv_feed_back, 9);
		viewIndexMap.put(R.id.tv_feed_back, 10);
		viewIndexMap.put(R.id.iv_arrow_feed, 11);
		viewIndexMap.put(R.id.layout_more_app, 12);
		viewIndexMap.put(R.id.iv_more_app, 13);
		viewIndexMap.put(R.id.tv_more_app, 14);
		viewIndexMap.put(R.id.iv_arrow_more_app, 15);
		viewIndexMap.put(R.id.layout_share_app, 16);
		viewIndexMap.put(R.id.iv_share_app, 17);
		viewIndexMap.put(R.id.tv_share_app, 18);
		viewIndexMap.put(R.id.iv_arrow_share_app, 19);
		viewIndexMap.put(R.id.layout_update, 20);
		viewIndexMap.put(R.id.iv_update, 21);
		viewIndexMap.put(R.id.tv_update, 22);
		viewIndexMap.put(R.id.tv_version, 23);
		viewIndexMap.put(R.id.layout_privacy, 24);
		viewIndexMap.put(R.id.iv_privacy, 25);
		viewIndexMap.put(R.id.tv_privacy, 26);
		viewIndexMap.put(R.id.iv_arrow_privacy, 27);
	}

	/**
	 * No expressions are bound, so this only marks the pending rebind as done.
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

	/**
	 * Rejects every variable id, since the layout declares none.
	 */
	@Override
	public final boolean setVariable(final int variableId, final Object variable) {
		return false;
	}

	@Override
	protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}
}
