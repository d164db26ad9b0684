package app.cleaner.ui;

/**
 * Component hook for an item load with no arguments.
 */
public interface ItemLoader {
    void injectMainApplication();
}
