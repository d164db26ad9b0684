/*
 * Exposes the single fragment container of the main activity layout as a typed, non-null field. A
 * subclass supplies the view, and inflate creates the binding from R.layout.activity_main.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import clean.phonecleaner.R;

public abstract class FragmentContainerBinding extends ViewDataBinding {

	@NonNull
	public final FragmentContainerView container;

	public FragmentContainerBinding(
		final Object bindingComponent,
		final View view,
		@NonNull final FragmentContainerView container
	) {
		// Zero observed fields: this binding tracks no observable data.
		super(bindingComponent, view, 0);
		this.container = container;
	}

	@NonNull
	public static FragmentContainerBinding inflate(@NonNull final LayoutInflater inflater,
		@Nullable final ViewGroup root, final boolean attachToRoot) {
		// root and attachToRoot follow LayoutInflater rules. With attachToRoot false, the caller
		// must add the returned root view itself.
		return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot);
	}
}
