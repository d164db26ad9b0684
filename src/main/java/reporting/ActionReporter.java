package reporting;

import android.app.Activity;
import android.content.Intent;

import com.fenvaro.cleanmasterlibrary.activity.CpuCoolActivity;
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;
import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

/**
 * Opens a feature screen by its code: 9 big files, 10 junk clean, 11 memory boost, 12 CPU cooler.
 */
public final class ActionReporter {
    public static final int BIG_FILE = 9, JUNK = 10, BOOST = 11, CPU_COOL = 12;

    public static void report(Activity activity, int code) {
        Intent intent;
        switch (code) {
            case BIG_FILE:
                intent = new Intent(activity, RubbishCleanActivity.class).putExtra("isBigFile", 1);
                break;
            case JUNK:
                intent = new Intent(activity, RubbishCleanActivity.class);
                break;
            case BOOST:
                intent = new Intent(activity, MemoryCleanActivity.class);
                break;
            case CPU_COOL:
                intent = new Intent(activity, CpuCoolActivity.class);
                break;
            default:
                return;
        }
        activity.startActivity(intent);
    }
}
