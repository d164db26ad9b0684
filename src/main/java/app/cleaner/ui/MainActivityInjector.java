/*
 * Context-available callback that injects a HiltActivityBase once. It casts the activity to
 * MainActivity and its component to MainActivityGeneratedInjector.
 */
package app.cleaner.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenvaro.cleaner.MainActivity;

public final class MainActivityInjector implements OnContextAvailableListener {
  public final HiltActivityBase activity;

  @Override
  public final void onContextAvailable(Context context) {
    HiltActivityBase activity = this.activity;
    // The activity's own flag is set before injecting, so later callbacks for the same activity
    // skip the injection.
    if (!activity.injected) {
      activity.injected = true;
      MainActivityGeneratedInjector injector = (MainActivityGeneratedInjector) activity.generatedComponent();
      MainActivity mainActivity = (MainActivity) activity;
      injector.injectMainActivity(mainActivity);
    }
  }

  public MainActivityInjector(HiltActivityBase hiltActivityBase) {
    this.activity = hiltActivityBase;
  }
}
