/*
 * Shows a fixed privacy-policy text in a padded scrolling view, with the colour mode picked by the
 * caller. start() puts the light flag into the intent and onCreate reads it back, so callers go
 * through start() or set EXTRA_LIGHT themselves; with no extra the screen is light.
 */
package net.fenvaro.android.xmlparser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import clean.phonecleaner.R;

/**
 * Shows the privacy policy, in light or dark mode as the caller asks.
 */
public class PrivacyActivity extends AppCompatActivity {
    public static final String EXTRA_LIGHT = "light";

    public static void start(Context context, boolean light) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra(EXTRA_LIGHT, light);
        // Starting an activity from a non-Activity context needs a new task, or the platform
        // refuses the launch.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the screen is built in the chosen mode from the start; true
        // turns night mode off, false turns it on.
        getDelegate().setLocalNightMode(getIntent().getBooleanExtra(EXTRA_LIGHT, true)
                ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
        super.onCreate(savedInstanceState);
        setTitle(R.string.fenvaro_setting_privacypolicy_title);
        TextView text = new TextView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.privacy_padding);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.privacy_policy_text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
