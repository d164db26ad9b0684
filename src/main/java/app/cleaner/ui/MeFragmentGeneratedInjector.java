package app.cleaner.ui;

/**
 * Component hook that injects a MeFragment.
 */
public interface MeFragmentGeneratedInjector {
    /**
     * The component calls this to fill the fragment's injected members.
     */
    void injectMeFragment(MeFragment meFragment);
}
