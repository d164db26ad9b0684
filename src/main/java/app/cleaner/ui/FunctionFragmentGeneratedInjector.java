package app.cleaner.ui;

/**
 * Component hook that injects a FunctionFragment.
 */
public interface FunctionFragmentGeneratedInjector {
    /**
     * Implemented by the generated component; the base class casts to it in onAttach.
     */
    void injectFunctionFragment(FunctionFragment functionFragment);
}
