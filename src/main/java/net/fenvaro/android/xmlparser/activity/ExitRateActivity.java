/*
 * Exit screen that asks for a star rating. The rating bar picks one of five pictures for the image
 * switcher, and the Rate button acts on the current rating before closing. Four stars or more open
 * the app's own store page, at least one but under four shows a thanks toast, and under one does
 * nothing; Exit just finishes.
 */
package net.fenvaro.android.xmlparser.activity;

import android.os.Bundle;
import android.widget.ImageSwitcher;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import clean.phonecleaner.R;
import splash.ExitRateImageFactory;
import util.AppCleaner;

/**
 * Asks for a rating on the way out: the picture follows the stars picked; Rate sends four or five
 * stars to the store page and thanks for fewer; Exit leaves.
 */
public class ExitRateActivity extends AppCompatActivity {
    /**
     * Indexed by star count minus one, so index 0 is one star and index 4 is five.
     */
    private static final int[] PICTURES = {R.drawable.ic_rating_1_star, R.drawable.ic_rating_2_star,
            R.drawable.ic_rating_3_star, R.drawable.ic_rating_4_star, R.drawable.ic_rating_5_star};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_rate);
        ImageSwitcher switcher = findViewById(R.id.image_switcher);
        switcher.setFactory(new ExitRateImageFactory(this));
        RatingBar ratingBar = findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating >= 1) {
                // The cast truncates, so 2.5 stars shows the two-star picture; a zero rating is
                // skipped because it would index -1.
                switcher.setImageResource(PICTURES[(int) rating - 1]);
            }
        });
        findViewById(R.id.btn_rate).setOnClickListener(v -> {
            if (ratingBar.getRating() >= 4) {
                AppCleaner.openStorePage(this, getPackageName());
            } else if (ratingBar.getRating() >= 1) {
                Toast.makeText(this, R.string.rate_submitted, Toast.LENGTH_SHORT).show();
            }
            // Runs for every rating, so Rate always closes the screen, even with no stars picked.
            finish();
        });
        findViewById(R.id.btn_exit).setOnClickListener(v -> finish());
    }
}
