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

import common.Intrinsics;

import app.ui.binding.CleanPageBinding;
import storage.StorageInfo;

/**
 * Updates the storage card and picks the feature to recommend whenever new storage figures arrive.
 */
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
        StorageInfo result = (StorageInfo) value;
        int i = HomeFragment.REQUEST_CODE;
        Intrinsics.f(fragment, "this$0");
        Intrinsics.f(binding, "$binding");
        Intrinsics.e(result, "result");
        long longValue = ((Number) result.total).longValue();
        long longValue2 = ((Number) result.free).longValue();
        long longValue3 = ((Number) result.used).longValue();
        TextView textView = binding.storageLeftText;
        Context context = fragment.s();
        Resources resources;
        // Without a context the label is set to null, clearing the text.
        if (context != null && (resources = context.getResources()) != null) {
            str = resources.getString(R.string.storage_left, Formatter.formatFileSize(fragment.s(), longValue2));
        } else {
            str = null;
        }
        textView.setText(str);

        binding.storageUsageText.setText(Formatter.formatFileSize(fragment.s(), longValue3) + '/' + Formatter.formatFileSize(fragment.s(), longValue));
        ProgressBar progressBar = binding.storageProgress;
        float f = (float) longValue3;
        float f2 = (float) longValue;
        // Used share in whole percent, truncated: 30 GB used of 64 GB gives 46. A total of zero
        // makes NaN, which the cast turns into 0.
        int percent = (int) ((f / f2) * 100);
        progressBar.setProgress(percent);
        Context activity = fragment.q();
        if (activity != null) {
            // Rotate the recommendation through boost, clean and large files; start over once all were used
            SharedPreferences sp = activity.getSharedPreferences("cleaner_recommend_sp", 0);
            String defResult = "boost";
            // Until boost has been used it is always recommended.
            if (sp.getBoolean("boost", false)) {
                boolean clean = sp.getBoolean("clean", false);
                boolean largeFile = sp.getBoolean("large_file", false);
                // Once clean and large_file are both set, every flag is cleared and boost is
                // recommended again.
                if (clean && largeFile) {
                    SharedPreferences.Editor edit = sp.edit();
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
                // Matches on hash then equals; an unknown value leaves the view unchanged.
                switch (str2.hashCode()) {
                    case 93922211: {
                        if (str2.equals("boost")) {
                            binding.recommendView.setBackgroundResource(R.drawable.shape_home_boost);
                            binding.recommendTitle.setText(R.string.boost);
                            binding.boostIcon.setVisibility(0);
                            binding.cleanIcon.setVisibility(4);
                            binding.largeFileIcon.setVisibility(4);
                            break;
                        } else {
                            break;
                        }
                    }
                    case 94746185: {
                        if (str2.equals("clean")) {
                            binding.recommendView.setBackgroundResource(R.drawable.shape_home_clean);
                            binding.recommendTitle.setText(R.string.clean);
                            binding.boostIcon.setVisibility(4);
                            binding.cleanIcon.setVisibility(0);
                            binding.largeFileIcon.setVisibility(4);
                            break;
                        } else {
                            break;
                        }
                    }
                    case 2039857152: {
                        if (str2.equals("large_file")) {
                            binding.recommendView.setBackgroundResource(R.drawable.shape_home_large_file);
                            binding.recommendTitle.setText(R.string.large_file);
                            binding.boostIcon.setVisibility(4);
                            binding.cleanIcon.setVisibility(4);
                            binding.largeFileIcon.setVisibility(0);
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
