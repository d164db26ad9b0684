package util;

/**
 * Parameter type that tells one constructor from another; no instance is ever made.
 */
public final class Token {
    /**
     * Private and never called, so only null can be passed for this type.
     */
    private Token() {
    }
}
