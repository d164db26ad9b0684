/*
 * Holds the views of the settings page: one row view per entry, the version text, an ad frame, the
 * title view and the root. A subclass resolves each view and passes it to the constructor. Callers
 * use inflate and then the public fields, for example to attach click handlers to the rows or to
 * set the version text. The rows are typed as plain View, so only View methods are available on
 * them without a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import clean.phonecleaner.R;

public abstract class SettingsBinding extends ViewDataBinding {

	public static final int NO_VARIANT = 0;

	@NonNull
	public final FrameLayout adFrame;

	@NonNull
	public final View feedBackLayout;

	@NonNull
	public final View moreAppLayout;

	@NonNull
	public final View privacyLayout;

	@NonNull
	public final View rateLayout;

	@NonNull
	public final View shareAppLayout;

	@NonNull
	public final View titleLayout;

	@NonNull
	public final View updateLayout;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final TextView versionText;

	/**
	 * Rows are passed alphabetically by field name, but the subclass draws them from scattered
	 * slots. Every row shares the View type, so passing two rows in swapped order would compile
	 * and bind each field to the other row.
	 */
	public SettingsBinding(
		final Object bindingComponent,
		final View root,
		@NonNull final FrameLayout adFrame,
		@NonNull final View feedBackLayout,
		@NonNull final View moreAppLayout,
		@NonNull final View privacyLayout,
		@NonNull final View rateLayout,
		@NonNull final View shareAppLayout,
		@NonNull final View titleLayout,
		@NonNull final View updateLayout,
		@NonNull final ConstraintLayout rootLayout,
		@NonNull final TextView versionText
	) {
		// No observed fields.
		super(bindingComponent, root, 0);
		this.adFrame = adFrame;
		this.feedBackLayout = feedBackLayout;
		this.moreAppLayout = moreAppLayout;
		this.privacyLayout = privacyLayout;
		this.rateLayout = rateLayout;
		this.shareAppLayout = shareAppLayout;
		this.titleLayout = titleLayout;
		this.updateLayout = updateLayout;
		this.rootLayout = rootLayout;
		this.versionText = versionText;
	}

	/**
	 * Inflates R.layout.fragment_me and returns its binding. root and attachToRoot behave as in
	 * LayoutInflater.
	 */
	@NonNull
	public static SettingsBinding inflate(@NonNull final LayoutInflater inflater,
		@Nullable final ViewGroup root, final boolean attachToRoot) {
		return DataBindingUtil.inflate(inflater, R.layout.fragment_me, root, attachToRoot);
	}
}
