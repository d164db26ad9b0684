/*
 * Clickable span placed over the privacy-policy title in the splash terms text. A tap opens
 * PrivacyActivity from the splash activity, passing false.
 */
package splash;

import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Objects;

import net.fenvaro.android.xmlparser.PrivacyActivity;

public final class PrivacyPolicySpan extends ClickableSpan {

    public final SplashActivity activity;

    public PrivacyPolicySpan(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity splashActivity = this.activity;
        Objects.requireNonNull(splashActivity);
        PrivacyActivity.start(splashActivity, false);
    }
}
