package client;

/**
 * Something that holds resources until disposed.
 */
public interface Disposable {
    /**
     * Each implementation decides what a second call does.
     */
    void dispose();
}
