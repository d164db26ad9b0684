package app.cleaner.ui;

import com.fenvaro.cleaner.MainActivity;

/**
 * Component hook that injects a MainActivity.
 */
public interface ListRefresher {
    void injectMainActivity(MainActivity mainActivity);
}
