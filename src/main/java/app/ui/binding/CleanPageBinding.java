/*
 * Holds typed, non-null references to the views of the home layout: three animation views, the
 * storage progress bar, three text labels and the containers around them. A concrete subclass
 * looks the views up and passes them to the constructor, which stores each one exactly once.
 * Callers get an instance from inflate and then read the public fields directly. No layout
 * variables are declared, so the fields are all a caller can use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import clean.phonecleaner.R;

public abstract class CleanPageBinding extends ViewDataBinding {

	public static final int NO_VARIANT = 0;

	@NonNull
	public final LinearLayout adLayout;

	@NonNull
	public final LottieAnimationView boostAnimation;

	@NonNull
	public final ConstraintLayout boostLayout;

	@NonNull
	public final LottieAnimationView cleanAnimation;

	@NonNull
	public final View titleLayout;

	@NonNull
	public final ProgressBar storageProgress;

	@NonNull
	public final ConstraintLayout junkLayout;

	@NonNull
	public final ConstraintLayout largeLayout;

	@NonNull
	public final TextView leftText;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final TextView totalText;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final LottieAnimationView largeFileAnimation;

	@NonNull
	public final TextView midText;

	@NonNull
	public final ConstraintLayout topLayout;

	/**
	 * Arguments arrive grouped by type (containers, then animations, progress bar, root and
	 * texts), which differs from the field declaration order. A subclass must therefore match them
	 * by position. Swapping two arguments of the same type, such as two ConstraintLayouts, would
	 * still compile but would bind the wrong view.
	 */
	public CleanPageBinding(
		final Object bindingComponent,
		final View root,
		@NonNull final LinearLayout adLayout,
		@NonNull final ConstraintLayout boostLayout,
		@NonNull final ConstraintLayout contentLayout,
		@NonNull final ConstraintLayout junkLayout,
		@NonNull final ConstraintLayout largeLayout,
		@NonNull final View titleLayout,
		@NonNull final ConstraintLayout topLayout,
		@NonNull final LottieAnimationView boostAnimation,
		@NonNull final LottieAnimationView cleanAnimation,
		@NonNull final LottieAnimationView largeFileAnimation,
		@NonNull final ProgressBar storageProgress,
		@NonNull final ConstraintLayout rootLayout,
		@NonNull final TextView leftText,
		@NonNull final TextView midText,
		@NonNull final TextView totalText
	) {
		// The third argument is the count of locally observed fields. Zero means no observable
		// data is tracked by this binding.
		super(bindingComponent, root, 0);
		this.adLayout = adLayout;
		this.boostLayout = boostLayout;
		this.contentLayout = contentLayout;
		this.junkLayout = junkLayout;
		this.largeLayout = largeLayout;
		this.titleLayout = titleLayout;
		this.topLayout = topLayout;
		this.boostAnimation = boostAnimation;
		this.cleanAnimation = cleanAnimation;
		this.largeFileAnimation = largeFileAnimation;
		this.storageProgress = storageProgress;
		this.rootLayout = rootLayout;
		this.leftText = leftText;
		this.midText = midText;
		this.totalText = totalText;
	}

	/**
	 * Inflates R.layout.fragment_home and returns its binding. root and attachToRoot behave as in
	 * LayoutInflater: when attachToRoot is false, root only supplies layout parameters and the
	 * caller must add the view itself.
	 */
	@NonNull
	public static CleanPageBinding inflate(@NonNull final LayoutInflater inflater,
		@Nullable final ViewGroup root, final boolean attachToRoot) {
		return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot);
	}
}
