/*
 * Updates the home storage card each time the observed Triple of three byte counts changes. The
 * second count is shown as space left, and third/first is shown as a label and as a percentage
 * bar. It then picks boost, clean or large_file from flags in the cleaner_recommend_sp preferences
 * and the bar's percentage. The choice is stored on the fragment, and the top area, title and
 * animations are restyled to match.
 */
package app.cleaner.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import clean.phonecleaner.R;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.CleanPageBinding;

public final class StorageObserver implements Observer {
    public final HomeFragment fragment;
    public final CleanPageBinding binding;

    public StorageObserver(HomeFragment fragment, CleanPageBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object value) {
        String str;
        HomeFragment fragment = this.fragment;
        CleanPageBinding binding = this.binding;
        Triple result = (Triple) value;
        int i = HomeFragment.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullExpressionValue(result, "result");
        // first is the bar's divisor and the label's right side; second is the space shown as
        // left; third is the label's left side and the bar's numerator.
        long longValue = ((Number) result.getFirst()).longValue();
        long longValue2 = ((Number) result.getSecond()).longValue();
        long longValue3 = ((Number) result.getThird()).longValue();
        TextView textView = binding.leftText;
        Context context = fragment.getContext();
        Resources resources;
        // Without a context or its resources, the left text is set to null, which clears it.
        if (context != null && (resources = context.getResources()) != null) {
            str = resources.getString(R.string.storage_left, Formatter.formatFileSize(fragment.getContext(), longValue2));
        } else {
            str = null;
        }
        textView.setText(str);

        binding.totalText.setText(Formatter.formatFileSize(fragment.getContext(), longValue3) + '/' + Formatter.formatFileSize(fragment.getContext(), longValue));
        ProgressBar progressBar = binding.storageProgress;
        float f = (float) longValue3;
        float f2 = (float) longValue;
        // The float division is truncated to an int: a third of 48 GB over a first of 64 GB gives
        // 75. If first is zero the result is NaN or infinity, which the cast turns into 0 or
        // Integer.MAX_VALUE.
        int percent = (int) ((f / f2) * 100);
        progressBar.setProgress(percent);
        Context activity = fragment.getActivity();
        if (activity != null) {
            // Rotate the recommendation through boost, clean and large files; start over once all were used
            SharedPreferences sp = activity.getSharedPreferences("cleaner_recommend_sp", 0);
            String defResult = "boost";
            // Traced cases: with no boost flag the result is boost. With boost alone, 75% gives
            // clean and 95% gives large_file. Boost plus clean gives large_file, and boost plus
            // large_file gives clean. With all three set, the preferences are cleared and the
            // result is boost again.
            if (sp.getBoolean("boost", false)) {
                boolean clean = sp.getBoolean("clean", false);
                boolean largeFile = sp.getBoolean("large_file", false);
                if (clean && largeFile) {
                    SharedPreferences.Editor edit = sp.edit();
                    // apply clears the in-memory values at once and writes to disk in the
                    // background, so the next read already sees no flags.
                    edit.clear();
                    edit.apply();
                } else if (largeFile || (!clean && percent < 90)) {
                    defResult = "clean";
                } else {
                    defResult = "large_file";
                }
            }
            fragment.recommendation = defResult;
            Log.d("lihua", "推荐结果:" + fragment.recommendation);
            String str2 = fragment.recommendation;
            if (str2 != null) {
                // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so exactly one animation
                // shows while the hidden ones keep their layout space.
                switch (str2.hashCode()) {
                    case 93922211: {
                        if (str2.equals("boost")) {
                            binding.topLayout.setBackgroundResource(R.drawable.shape_home_boost);
                            binding.midText.setText(R.string.boost);
                            binding.boostAnimation.setVisibility(0);
                            binding.cleanAnimation.setVisibility(4);
                            binding.largeFileAnimation.setVisibility(4);
                            break;
                        } else {
                            break;
                        }
                    }
                    case 94746185: {
                        if (str2.equals("clean")) {
                            binding.topLayout.setBackgroundResource(R.drawable.shape_home_clean);
                            binding.midText.setText(R.string.clean);
                            binding.boostAnimation.setVisibility(4);
                            binding.cleanAnimation.setVisibility(0);
                            binding.largeFileAnimation.setVisibility(4);
                            break;
                        } else {
                            break;
                        }
                    }
                    case 2039857152: {
                        if (str2.equals("large_file")) {
                            binding.topLayout.setBackgroundResource(R.drawable.shape_home_large_file);
                            binding.midText.setText(R.string.large_file);
                            binding.boostAnimation.setVisibility(4);
                            binding.cleanAnimation.setVisibility(4);
                            binding.largeFileAnimation.setVisibility(0);
                            break;
                        } else {
                            break;
                        }
                    }
                }
            }
        }
    }
}
