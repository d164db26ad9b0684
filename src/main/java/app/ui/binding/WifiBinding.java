/*
 * Holds the views of the Wi-Fi page and one piece of state, expanded, which decides whether the
 * detail group or the collapsed group is shown. A subclass resolves the views and implements
 * setExpanded. That method stores the value and schedules a rebind, and the rebind applies
 * visibility to the two groups. Callers use inflate, then setExpanded, and reach the status,
 * network, type and speed texts through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import clean.phonecleaner.R;

public abstract class WifiBinding extends ViewDataBinding {

	public static final int NO_VARIANT = 0;

	@NonNull
	public final Group detailGroup;

	@NonNull
	public final View titleLayout;

	@NonNull
	public final FrameLayout adFrame;

	@NonNull
	public final ImageView changeNetIcon;

	@NonNull
	public final Group collapsedGroup;

	@NonNull
	public final ConstraintLayout locationLayout;

	@NonNull
	public final TextView locationTipText;

	/**
	 * Written by setExpanded and read during executeBindings. It starts false, so the first rebind
	 * shows the collapsed state until setExpanded(true) is called.
	 */
	public boolean expanded;

	@NonNull
	public final ImageView wifiStatusIcon;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final TextView speedContentText;

	@NonNull
	public final TextView networkContentText;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final TextView typeContentText;

	@NonNull
	public final TextView wifiStatusText;

	@NonNull
	public final Group nameGroup;

	/**
	 * The Group and ImageView arguments come first, then layouts and texts. A subclass must follow
	 * this order, and the same-typed Group or TextView arguments would not be caught if swapped.
	 */
	public WifiBinding(
		final Object bindingComponent,
		final View root,
		@NonNull final Group detailGroup,
		@NonNull final Group nameGroup,
		@NonNull final Group collapsedGroup,
		@NonNull final ImageView changeNetIcon,
		@NonNull final ImageView wifiStatusIcon,
		@NonNull final FrameLayout adFrame,
		@NonNull final ConstraintLayout locationLayout,
		@NonNull final View titleLayout,
		@NonNull final ConstraintLayout contentLayout,
		@NonNull final ConstraintLayout rootLayout,
		@NonNull final TextView locationTipText,
		@NonNull final TextView networkContentText,
		@NonNull final TextView speedContentText,
		@NonNull final TextView typeContentText,
		@NonNull final TextView wifiStatusText
	) {
		// No observed fields: expanded is a plain field, not an observable.
		super(bindingComponent, root, 0);
		this.detailGroup = detailGroup;
		this.nameGroup = nameGroup;
		this.collapsedGroup = collapsedGroup;
		this.changeNetIcon = changeNetIcon;
		this.wifiStatusIcon = wifiStatusIcon;
		this.adFrame = adFrame;
		this.locationLayout = locationLayout;
		this.titleLayout = titleLayout;
		this.contentLayout = contentLayout;
		this.rootLayout = rootLayout;
		this.locationTipText = locationTipText;
		this.networkContentText = networkContentText;
		this.speedContentText = speedContentText;
		this.typeContentText = typeContentText;
		this.wifiStatusText = wifiStatusText;
	}

	/**
	 * Implementations must both store the value and schedule a rebind, because visibility is only
	 * applied inside executeBindings.
	 */
	public abstract void setExpanded(boolean z);

	/**
	 * Inflates R.layout.fragment_wifi. attachToRoot follows LayoutInflater rules.
	 */
	@NonNull
	public static WifiBinding inflate(@NonNull final LayoutInflater inflater,
		@Nullable final ViewGroup root, final boolean attachToRoot) {
		return DataBindingUtil.inflate(inflater, R.layout.fragment_wifi, root, attachToRoot);
	}
}
