package net.fenvaro.android.xmlparser.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import clean.phonecleaner.R;
import splash.ClearCacheExitClickListener;
import splash.ExitAppClickListener;

/**
 * Tells the user the installation is damaged and must be reinstalled; the app can only be left,
 * with or without clearing its data.
 */
public class ReInstallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view, only the dialog. It cannot be cancelled, so Back and outside taps do
        // nothing and one of the two exits must be chosen.
        new AlertDialog.Builder(this)
                .setTitle(R.string.reinstall_title)
                .setMessage(R.string.reinstall_message)
                .setCancelable(false)
                .setPositiveButton(R.string.reinstall_clear_exit, new ClearCacheExitClickListener(this))
                .setNegativeButton(R.string.promotion_exit, new ExitAppClickListener(this))
                .show();
    }
}
