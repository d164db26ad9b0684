package app.cleaner.ui;

/**
 * Component hook that injects a MeFragment.
 */
public interface Callback {
    void injectMeFragment(MeFragment meFragment);
}
