/*
 * Supplies the child views for a ViewSwitcher on the exit-rate screen. Each makeView call creates
 * a new AppCompatImageView in the activity's context.
 */
package splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Objects;

import net.fenvaro.android.xmlparser.activity.ExitRateActivity;

public final class ExitRateImageFactory implements ViewSwitcher.ViewFactory {

    public final ExitRateActivity activity;

    public ExitRateImageFactory(ExitRateActivity exitRateActivity) {
        this.activity = exitRateActivity;
    }

    @Override
    public final View makeView() {
        ExitRateActivity exitRateActivity = this.activity;
        Objects.requireNonNull(exitRateActivity);
        AppCompatImageView appCompatImageView = new AppCompatImageView(exitRateActivity);
        // -1 is MATCH_PARENT for both width and height, so each image fills the switcher's
        // FrameLayout.
        appCompatImageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return appCompatImageView;
    }
}
