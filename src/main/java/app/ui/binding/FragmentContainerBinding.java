package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Base type for a layout whose only bound view is a FragmentContainerView; subclasses supply the
 * view lookup.
 */
public abstract class FragmentContainerBinding extends ViewDataBinding {

	@NonNull
	public final FragmentContainerView container;

	public FragmentContainerBinding(
		final Object bindingComponent,
		final View view,
		@NonNull final FragmentContainerView container
	) {
		super(bindingComponent, view);
		this.container = container;
	}
}
