/*
 * Holds the views of the main tab page: a ViewPager2 plus three tab containers, each with its
 * icon. A subclass resolves the views and passes them in. Callers create the binding with inflate
 * and then work with the pager and tab views through the public fields. No layout variables are
 * declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import clean.phonecleaner.R;

public abstract class MainTabBinding extends ViewDataBinding {

	public static final int NO_VARIANT = 0;

	@NonNull
	public final ConstraintLayout functionLayout;

	@NonNull
	public final ImageView functionIcon;

	@NonNull
	public final ConstraintLayout homeLayout;

	@NonNull
	public final ImageView homeIcon;

	@NonNull
	public final ConstraintLayout meLayout;

	@NonNull
	public final ImageView meIcon;

	/**
	 * Icons come before layouts, and the pager comes last. This order differs from the field
	 * declarations, so a subclass must follow the parameter order.
	 */
	public MainTabBinding(
		final Object bindingComponent,
		final View root,
		@NonNull final ImageView functionIcon,
		@NonNull final ImageView homeIcon,
		@NonNull final ImageView meIcon,
		@NonNull final ConstraintLayout functionLayout,
		@NonNull final ConstraintLayout homeLayout,
		@NonNull final ConstraintLayout meLayout,
		@NonNull final ViewPager2 viewPager
	) {
		// Zero observed fields, so no observable data is tracked.
		super(bindingComponent, root, 0);
		this.functionIcon = functionIcon;
		this.homeIcon = homeIcon;
		this.meIcon = meIcon;
		this.functionLayout = functionLayout;
		this.homeLayout = homeLayout;
		this.meLayout = meLayout;
		this.viewPager = viewPager;
	}

	/**
	 * Declared after the constructor, but it is still final and assigned exactly once within it.
	 */
	@NonNull
	public final ViewPager2 viewPager;

	/**
	 * Inflates R.layout.fragment_home_view_pager. attachToRoot follows LayoutInflater semantics.
	 */
	@NonNull
	public static MainTabBinding inflate(@NonNull final LayoutInflater inflater,
		@Nullable final ViewGroup root, final boolean attachToRoot) {
		return DataBindingUtil.inflate(inflater, R.layout.fragment_home_view_pager, root, attachToRoot);
	}
}
