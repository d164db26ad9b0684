/*
 * Observes a Wi-Fi signal level and updates the status icon, text and text colour in the Wi-Fi
 * binding to the poor, good or excellent look.
 */
package app.cleaner.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import clean.phonecleaner.R;

import app.ui.binding.WifiBinding;

import app.cleaner.misc.WifiSignalLevel;

import util.ResourceHelper;

public final class WifiSignalObserver implements Observer {
    public WifiSignalObserver(WifiBinding binding) {
        this.binding = binding;
    }

    public final WifiBinding binding;

    @Override
    public final void onChanged(Object obj) {
        WifiBinding binding = this.binding;
        WifiSignalLevel level = (WifiSignalLevel) obj;
        // The binding is expanded on every update, but the status icon is shown only when the
        // location prompt is not visible, so it stays hidden while that prompt is up.
        binding.setExpanded(true);
        if (binding.locationLayout.getVisibility() != View.VISIBLE) {
            binding.wifiStatusIcon.setVisibility(View.VISIBLE);
        }
        int i;
        if (level == null) {
            i = -1;
        } else {
            // 1 for poor and 2 for good; anything else, including -1 for null, shows excellent.
            i = level.ordinal() + 1;
        }
        // Worked case: the first enum constant has ordinal 0, which gives 1 and the poor branch.
        // Ordinal 1 gives 2 and the good branch. Ordinal 2 gives 3, which sets the same excellent
        // resources as the fallback.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    binding.wifiStatusIcon.setImageResource(R.mipmap.ic_wifi_excellent);
                    binding.wifiStatusText.setText(R.string.wifi_excellent);
                    binding.wifiStatusText.setTextColor(ResourceHelper.getColor(R.color.wifi_excellent));
                } else {
                    binding.wifiStatusIcon.setImageResource(R.mipmap.ic_wifi_excellent);
                    binding.wifiStatusText.setText(R.string.wifi_excellent);
                    binding.wifiStatusText.setTextColor(ResourceHelper.getColor(R.color.wifi_excellent));
                }
            } else {
                binding.wifiStatusIcon.setImageResource(R.mipmap.ic_wifi_good);
                binding.wifiStatusText.setText(R.string.wifi_good);
                binding.wifiStatusText.setTextColor(ResourceHelper.getColor(R.color.wifi_good));
            }
        } else {
            binding.wifiStatusIcon.setImageResource(R.mipmap.ic_wifi_poor);
            binding.wifiStatusText.setText(R.string.wifi_poor);
            binding.wifiStatusText.setTextColor(ResourceHelper.getColor(R.color.wifi_poor));
        }
    }
}
