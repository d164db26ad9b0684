/*
 * Feedback screen whose colour mode comes from the int extra ui_mode: only 2 gives night mode, and
 * any other value or no extra gives light. Send trims the text, ignores it when blank, queues it
 * on the promotion backend, thanks the user and closes.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import base.BaseActivity;
import clean.phonecleaner.R;
import promotion.remote.PromotionBackend;

/**
 * Feedback form, in light (extra ui_mode 1) or night (2) colours; Send hands the text to the
 * maker's server.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getDelegate().setLocalNightMode(getIntent().getIntExtra("ui_mode", 1) == 2
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        EditText text = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String message = text.getText().toString().trim();
            // Whitespace-only input trims to empty, so the screen stays open and nothing is sent.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            PromotionBackend.feedback.add(message);
            Toast.makeText(this, R.string.feedback_thanks, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
