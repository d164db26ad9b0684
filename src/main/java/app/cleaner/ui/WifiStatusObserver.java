/*
 * Reacts to each new result string by showing either the result or a location-permission tip. It
 * then either shows the no-connection state or collapses the status card and launches a
 * WifiCheckTask for the view model on the IO dispatcher. The permission branch runs only when the
 * fragment has a context, while the empty-result check runs regardless.
 */
package app.cleaner.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import clean.phonecleaner.R;

import com.fenvaro.cleaner.WifiFragment;
import com.fenvaro.cleaner.viewmodels.WifiViewModel;

import app.ui.binding.WifiBinding;

import app.cleaner.misc.WifiPermissionChecker;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import tasks.WifiCheckTask;

public final class WifiStatusObserver implements Observer {
    public final WifiFragment wifiFragment;

    public final WifiBinding binding;

    public WifiStatusObserver(WifiFragment wifiFragment, WifiBinding binding) {
        this.wifiFragment = wifiFragment;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object obj) {
        WifiFragment fragment = this.wifiFragment;
        WifiBinding binding = this.binding;
        String result = (String) obj;
        Log.d("devlog", "result is " + result);
        Context context = fragment.getContext();
        if (context != null) {
            // With location permission the result goes into the name row; without it the row is
            // hidden and the tip takes its place.
            if (WifiPermissionChecker.INSTANCE.hasLocationPermission(context)) {
                binding.nameGroup.setVisibility(View.VISIBLE);
                binding.locationLayout.setVisibility(View.INVISIBLE);
                binding.networkContentText.setText(result);
            } else {
                binding.nameGroup.setVisibility(View.INVISIBLE);
                binding.locationLayout.setVisibility(View.VISIBLE);
                String locationStr = fragment.getString(R.string.location);
                String tip = fragment.getString(R.string.location_permission_tip, locationStr);
                // Highlight the location word inside the permission tip
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF2B7EEE"));
                // The tip must contain locationStr: if indexOf returns -1, setSpan gets a negative
                // start and throws IndexOutOfBoundsException.
                int start = tip.indexOf(locationStr);
                SpannableStringBuilder builder = new SpannableStringBuilder(tip);
                // Flag value 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                // edge of the span is not coloured.
                builder.setSpan(span, start, locationStr.length() + start, 33);
                binding.locationTipText.setText(builder);
            }
        }
        // Both null and empty strings count as no connection.
        if (result == null || result.length() == 0) {
            Log.d("devlog", "\u7a7a");
            fragment.showNoConnection();
        } else {
            Context context1 = fragment.getContext();
            if (context1 != null && WifiPermissionChecker.INSTANCE.hasLocationPermission(context1)) {
                ((TextView) binding.titleLayout.findViewById(R.id.tv_title)).setText(R.string.safety_cleaner);
            }
            // The card is put into its collapsed state here, on the observer's thread, before the
            // background check starts below.
            fragment.binding.setExpanded(false);
            fragment.binding.wifiStatusIcon.setVisibility(View.INVISIBLE);
            fragment.binding.collapsedGroup.setVisibility(View.VISIBLE);
            fragment.binding.wifiStatusText.setText(R.string.no_connect_line);
            fragment.binding.detailGroup.setVisibility(View.INVISIBLE);
            // Without an activity the check is skipped, and the collapsed state stays in place.
            if (fragment.getActivity() != null) {
                WifiViewModel model = fragment.getViewModel();
                Log.d("devlog",
                        new StringBuilder("vm \u5f53\u524d\u7ebf\u7a0b:").append(Thread.currentThread())
                        .toString());
                // The task runs on the IO dispatcher inside viewModelScope, so it runs off the
                // main thread and is cancelled when the view model is cleared; the log above
                // records the observer's thread, not the task's.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, new WifiCheckTask(model));
            }
        }
    }
}
