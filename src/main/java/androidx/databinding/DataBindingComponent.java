package androidx.databinding;

/**
 * The binding-adapter component the data-binding compiler generates for the app; the app binds no
 * adapters of its own, so it has no members.
 */
public interface DataBindingComponent {
}
