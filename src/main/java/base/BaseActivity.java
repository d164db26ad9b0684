package base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity; context is the activity itself once it is created.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Null until onCreate runs; subclasses should read it only after super.onCreate.
     */
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}
