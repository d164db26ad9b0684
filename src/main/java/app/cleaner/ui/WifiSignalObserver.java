package app.cleaner.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import clean.phonecleaner.R;

import com.fenvaro.cleaner.WifiFragment;

import app.ui.binding.WifiBinding;

import helper.WifiSignalLevel;

/**
 * Shows the signal strength; a null level falls through to the excellent style.
 */
public final class WifiSignalObserver implements Observer {
    public WifiSignalObserver(WifiBinding binding) {
        this.binding = binding;
    }

    public final WifiBinding binding;

    @Override
    public final void onChanged(Object obj) {
        WifiBinding binding = this.binding;
        WifiSignalLevel level = (WifiSignalLevel) obj;
        binding.setDisconnected(false);
        // The signal row is not shown over the location tip, so the two never appear together.
        if (binding.locationTipLayout.getVisibility() != View.VISIBLE) {
            binding.signalLayout.setVisibility(View.VISIBLE);
        }
        int i;
        if (level == null) {
            i = -1;
        } else {
            // The mapped value is 1 for poor and 2 for good; anything else, including -1 for null,
            // shows excellent.
            i = WifiFragment.WhenMappings.$EnumSwitchMapping$0[level.ordinal()];
        }
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    binding.signalIcon.setImageResource(R.mipmap.ic_wifi_excellent);
                    binding.signalText.setText(R.string.wifi_excellent);
                    binding.signalText.setTextColor(x8.t0_2.b(R.color.wifi_excellent));
                } else {
                    binding.signalIcon.setImageResource(R.mipmap.ic_wifi_excellent);
                    binding.signalText.setText(R.string.wifi_excellent);
                    binding.signalText.setTextColor(x8.t0_2.b(R.color.wifi_excellent));
                }
            } else {
                binding.signalIcon.setImageResource(R.mipmap.ic_wifi_good);
                binding.signalText.setText(R.string.wifi_good);
                binding.signalText.setTextColor(x8.t0_2.b(R.color.wifi_good));
            }
        } else {
            binding.signalIcon.setImageResource(R.mipmap.ic_wifi_poor);
            binding.signalText.setText(R.string.wifi_poor);
            binding.signalText.setTextColor(x8.t0_2.b(R.color.wifi_poor));
        }
    }
}
