/*
 * Builds the home-page binding by resolving every view of the inflated tree into a 21-slot array
 * and handing the needed slots to the superclass constructor. Views with IDs are placed by the
 * static viewIndexMap; slots 0 and 1 come from binding tags instead. The instance then registers
 * itself on the root and schedules one rebind. dirtyFlags records whether that rebind is still
 * pending. Because the layout has no variables or observed fields, a rebind only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import clean.phonecleaner.R;

public final class CleanPageBindingImpl extends CleanPageBinding {

	/**
	 * Maps view IDs to slot numbers for mapBindings. It is filled once by the static block before
	 * any instance can be built.
	 */
	@Nullable
	public static final SparseIntArray viewIndexMap = new SparseIntArray();

	/**
	 * Nonzero while a rebind is pending. It is read and written only under the instance lock.
	 */
	public long dirtyFlags = -1L;

	public CleanPageBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		// Requests 21 slots, one more than the highest index in viewIndexMap (20), so every mapped
		// ID has a place.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIndexMap));
	}

	private CleanPageBindingImpl(
		final DataBindingComponent bindingComponent,
		final View root,
		final Object[] bindings
	) {
		// Only some slots are kept as fields. Slots 13, 14, 16, 17, 19 and 20 are resolved but not
		// passed on.
		super(
			bindingComponent,
			root,
			(LinearLayout) bindings[3],
			(ConstraintLayout) bindings[12],
			(ConstraintLayout) bindings[1],
			(ConstraintLayout) bindings[15],
			(ConstraintLayout) bindings[18],
			(View) bindings[2],
			(ConstraintLayout) bindings[4],
			(LottieAnimationView) bindings[10],
			(LottieAnimationView) bindings[9],
			(LottieAnimationView) bindings[11],
			(ProgressBar) bindings[6],
			(ConstraintLayout) bindings[0],
			(TextView) bindings[7],
			(TextView) bindings[5],
			(TextView) bindings[8]
		);
		// These two views are found through their binding tags. The tags are cleared once the
		// views are captured, leaving the tag free for other uses.
		this.contentLayout.setTag(null);
		this.rootLayout.setTag(null);
		// Stores this binding on the root view under R.id.dataBinding, which is how
		// DataBindingUtil finds the existing binding for that view later.
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			// Marks one rebind as pending. requestRebind then schedules executeBindings, which
			// clears the flag again.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	static {
		// Slot numbers start at 2 because slots 0 and 1 are filled from binding tags rather than
		// by ID.
		viewIndexMap.put(R.id.layout_title, 2);
		viewIndexMap.put(R.id.adLayout, 3);
		viewIndexMap.put(R.id.layout_top, 4);
		viewIndexMap.put(R.id.tv_mid, 5);
		viewIndexMap.put(R.id.pb_storage, 6);
		viewIndexMap.put(R.id.tv_left, 7);
		viewIndexMap.put(R.id.tv_total, 8);
		viewIndexMap.put(R.id.lottie_clean, 9);
		viewIndexMap.put(R.id.lottie_boost, 10);
		viewIndexMap.put(R.id.lottie_large_file, 11);
		viewIndexMap.put(R.id.layout_boost, 12);
		viewIndexMap.put(R.id.iv_boost, 13);
		viewIndexMap.put(R.id.tv_boost, 14);
		viewIndexMap.put(R.id.layout_junk, 15);
		viewIndexMap.put(R.id.iv_junk, 16);
		viewIndexMap.put(R.id.tv_junk, 17);
		viewIndexMap.put(R.id.layout_large, 18);
		viewIndexMap.put(R.id.iv_large, 19);
		viewIndexMap.put(R.id.tv_large, 20);
	}

	/**
	 * No expressions are bound, so executing bindings only resets the pending flag. After this,
	 * hasPendingBindings returns false until invalidateAll runs.
	 */
	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	/**
	 * True from construction or invalidateAll until executeBindings runs.
	 */
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	/**
	 * Marks the binding dirty and schedules another executeBindings pass.
	 */
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	/**
	 * Returns false for every id, because this layout declares no variables to accept.
	 */
	@Override
	public final boolean setVariable(final int variableId, final Object variable) {
		return false;
	}

	/**
	 * Returns false because there are no observed fields, so no change ever triggers a rebind from
	 * here.
	 */
	@Override
	protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}
}
