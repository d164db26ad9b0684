/*
 * Handles each new speed value, a byte count: it formats it with the platform file-size formatter
 * and logs it. It then starts a coroutine on the view model's scope with the IO dispatcher to
 * record the raw value, and shows the formatted text at once.
 */
package app.cleaner.ui;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.fenvaro.cleaner.WifiFragment;
import com.fenvaro.cleaner.viewmodels.WifiViewModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;
import app.ui.binding.WifiBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import wifitasks.RecordSpeedBlock;

public final class WifiSpeedObserver implements Observer {
    public final WifiFragment fragment;
    public final WifiBinding binding;

    public WifiSpeedObserver(WifiFragment fragment, WifiBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object value) {
        WifiFragment fragment = this.fragment;
        WifiBinding binding = this.binding;
        Long result = (Long) value;
        int i = WifiFragment.initialValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Context context = fragment.getContext();
        // A null value throws here, before the unboxing at the next lines could fail.
        Intrinsics.checkNotNullExpressionValue(result, "result");
        String formatSize = Formatter.formatFileSize(context, result.longValue());
        Log.d("lihua", "网速是:" + formatSize);
        WifiViewModel wifiViewModel = fragment.getViewModel();
        long speed = result;
        // The text update below does not wait for this coroutine, and the coroutine is cancelled
        // if the view model is cleared first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(wifiViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RecordSpeedBlock(wifiViewModel, speed));
        binding.speedContentText.setText(formatSize);
    }
}
