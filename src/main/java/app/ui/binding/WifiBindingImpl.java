/*
 * Builds the Wi-Fi binding from 22 resolved slots and drives the visibility of two groups from the
 * expanded field. dirtyFlags uses bit 1 for a changed expanded value and bit 4 for a full rebind.
 * The constructor and invalidateAll set bit 4, and setExpanded sets bit 1. Each then schedules
 * executeBindings, which takes and clears the flags under the lock and applies visibility: when
 * expanded, the detail group is visible and the collapsed group invisible, and otherwise the
 * reverse.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import clean.phonecleaner.R;
import kotlin.jvm.internal.Intrinsics;

public final class WifiBindingImpl extends WifiBinding {

	@Nullable
	public static final SparseIntArray viewIndexMap = new SparseIntArray();

	public long dirtyFlags = -1L;

	public WifiBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		// 22 slots: tagged views at 0 to 3 plus mapped indices 4 to 21.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, viewIndexMap));
	}

	private WifiBindingImpl(
		final DataBindingComponent bindingComponent,
		final View root,
		final Object[] bindings
	) {
		super(
			bindingComponent,
			root,
			(Group) bindings[2],
			(Group) bindings[13],
			(Group) bindings[3],
			(ImageView) bindings[12],
			(ImageView) bindings[7],
			(FrameLayout) bindings[21],
			(ConstraintLayout) bindings[14],
			(View) bindings[4],
			(ConstraintLayout) bindings[1],
			(ConstraintLayout) bindings[0],
			(TextView) bindings[16],
			(TextView) bindings[11],
			(TextView) bindings[20],
			(TextView) bindings[18],
			(TextView) bindings[8]
		);
		// Slots 0 to 3 were matched by binding tags. The tags are cleared once the views are
		// captured.
		this.detailGroup.setTag(null);
		this.collapsedGroup.setTag(null);
		this.contentLayout.setTag(null);
		this.rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			// Bit 4 requests a full rebind, so the first executeBindings applies visibility even
			// before setExpanded is ever called.
			this.dirtyFlags = 4L;
		}
		requestRebind();
	}

	static {
		// Indices begin at 4 because 0 to 3 are tagged views. Several mapped views, such as 5, 6,
		// 9 and 10, are resolved but not stored.
		viewIndexMap.put(R.id.layout_title, 4);
		viewIndexMap.put(R.id.circularProgressBar, 5);
		viewIndexMap.put(R.id.tv_checking, 6);
		viewIndexMap.put(R.id.iv_wifi_status, 7);
		viewIndexMap.put(R.id.tv_wifi_status, 8);
		viewIndexMap.put(R.id.layout_wifi_detail, 9);
		viewIndexMap.put(R.id.tv_network_title, 10);
		viewIndexMap.put(R.id.tv_network_content, 11);
		viewIndexMap.put(R.id.iv_change_net, 12);
		viewIndexMap.put(R.id.group_name, 13);
		viewIndexMap.put(R.id.layout_location, 14);
		viewIndexMap.put(R.id.iv_location, 15);
		viewIndexMap.put(R.id.tv_location_tip, 16);
		viewIndexMap.put(R.id.tv_type_title, 17);
		viewIndexMap.put(R.id.tv_type_content, 18);
		viewIndexMap.put(R.id.tv_speed_title, 19);
		viewIndexMap.put(R.id.tv_speed_content, 20);
		viewIndexMap.put(R.id.layout_ad, 21);
	}

	@Override
	public final void executeBindings() {
		long flags;
		synchronized (this) {
			// Copying and clearing under the lock means a setExpanded that arrives during this
			// pass sets a fresh bit and triggers another pass rather than being lost.
			flags = dirtyFlags;
			dirtyFlags = 0L;
		}
		boolean fromConnected = expanded;
		int viewPagerVisibility = 0;
		// bit 1: expanded changed, bit 4: full rebind
		long dirtyMask = flags & 5L;
		boolean viewPagerVisibilityIsGone = false;
		// For example, setExpanded(true) leaves flags 1, and 1 & 5 = 1, so the visibility is
		// applied. A pass with flags 0 skips all view work.
		if (dirtyMask != 0L) {
			if (!fromConnected) {
				viewPagerVisibilityIsGone = true;
			}
			if (dirtyMask != 0L) {
				Group group = detailGroup;
				// Checks that the group is non-null before its visibility is changed.
				Intrinsics.checkNotNullParameter(group, "view");
				// 4 is View.INVISIBLE and 0 is View.VISIBLE. When collapsed, the detail group
				// stays in the layout but is hidden.
				if (viewPagerVisibilityIsGone) {
					viewPagerVisibility = 4;
				}
				group.setVisibility(viewPagerVisibility);
				Group group2 = collapsedGroup;
				Intrinsics.checkNotNullParameter(group2, "view");
				viewPagerVisibility = 0;
				// This is the inverse of the detail group. When expanded is true, the collapsed
				// group becomes invisible, so exactly one of the two groups is visible after each
				// pass.
				if (fromConnected) {
					viewPagerVisibility = 4;
				}
				group2.setVisibility(viewPagerVisibility);
			}
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public final void setExpanded(final boolean value) {
		// The value is stored before the flag is set, so the pass scheduled below reads the new
		// value.
		this.expanded = value;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		synchronized (this) {}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Replaces any pending bits with the full-rebind bit. Because 4 is inside the mask 5,
			// the next pass still reapplies visibility from the current expanded value.
			this.dirtyFlags = 4L;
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
