/*
 * Holds the views of the function page: the root, a title view, four feature containers and an ad
 * container. A subclass resolves the views into the constructor. Callers obtain the binding
 * through inflate and attach listeners or content through the public fields. No layout variables
 * are declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import clean.phonecleaner.R;

public abstract class RelativeContainerBinding extends ViewDataBinding {

	public static final int NO_VARIANT = 0;

	@NonNull
	public final RelativeLayout adContainer;

	@NonNull
	public final ConstraintLayout appLayout;

	@NonNull
	public final ConstraintLayout fileTransferLayout;

	@NonNull
	public final ConstraintLayout lockLayout;

	@NonNull
	public final View titleLayout;

	@NonNull
	public final ConstraintLayout wifiLayout;

	@NonNull
	public final ConstraintLayout rootLayout;

	/**
	 * Parameter order is ad container, four feature layouts with the title in between, then the
	 * root. A subclass must pass views in exactly this order. The three ConstraintLayout arguments
	 * before titleLayout share a type, so a mix-up would not fail to compile.
	 */
	public RelativeContainerBinding(
		final Object bindingComponent,
		final View root,
		@NonNull final RelativeLayout adContainer,
		@NonNull final ConstraintLayout appLayout,
		@NonNull final ConstraintLayout fileTransferLayout,
		@NonNull final ConstraintLayout lockLayout,
		@NonNull final View titleLayout,
		@NonNull final ConstraintLayout wifiLayout,
		@NonNull final ConstraintLayout rootLayout
	) {
		// No observed fields.
		super(bindingComponent, root, 0);
		this.adContainer = adContainer;
		this.appLayout = appLayout;
		this.fileTransferLayout = fileTransferLayout;
		this.lockLayout = lockLayout;
		this.titleLayout = titleLayout;
		this.wifiLayout = wifiLayout;
		this.rootLayout = rootLayout;
	}

	/**
	 * Inflates R.layout.fragment_function. When attachToRoot is false, the caller adds the view.
	 */
	@NonNull
	public static RelativeContainerBinding inflate(@NonNull final LayoutInflater inflater,
		@Nullable final ViewGroup root, final boolean attachToRoot) {
		return DataBindingUtil.inflate(inflater, R.layout.fragment_function, root, attachToRoot);
	}
}
