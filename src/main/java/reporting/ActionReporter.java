/*
 * Maps a feature code to a cleaning screen and starts it from the given activity. Codes 9 to 12
 * open the first-version screens and 1, 2 and 4 the second versions. The big-file variants reuse
 * the junk screens with the int extra isBigFile set to 1. Any other code, such as 3, starts
 * nothing.
 */
package reporting;

import android.app.Activity;
import android.content.Intent;

import com.fenvaro.cleanmasterlibrary.activity.CpuCoolActivity;
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity2;
import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;
import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity2;

/**
 * Opens a feature screen by its code: 9 big files, 10 junk clean, 11 memory boost (the screens
 * that select and clean), 12 CPU cooler; the recommendation codes 1 junk scan, 2 quick boost and
 * 4 big-file scan open the second versions.
 */
public final class ActionReporter {
    public static final int BIG_FILE = 9, JUNK = 10, BOOST = 11, CPU_COOL = 12;
    public static final int JUNK_SCAN = 1, QUICK_BOOST = 2, BIG_FILE_SCAN = 4;

    public static void report(Activity activity, int code) {
        Intent intent;
        switch (code) {
            case BIG_FILE:
                // Same screen as JUNK; only the isBigFile extra of 1 sets it apart.
                intent = new Intent(activity, RubbishCleanActivity.class).putExtra("isBigFile", 1);
                break;
            case JUNK:
                intent = new Intent(activity, RubbishCleanActivity.class);
                break;
            case BOOST:
                intent = new Intent(activity, MemoryCleanActivity.class);
                break;
            case JUNK_SCAN:
                intent = new Intent(activity, RubbishCleanActivity2.class);
                break;
            case BIG_FILE_SCAN:
                intent = new Intent(activity, RubbishCleanActivity2.class).putExtra("isBigFile", 1);
                break;
            case QUICK_BOOST:
                intent = new Intent(activity, MemoryCleanActivity2.class);
                break;
            case CPU_COOL:
                intent = new Intent(activity, CpuCoolActivity.class);
                break;
            // Unknown codes return before startActivity, so no screen is opened.
            default:
                return;
        }
        activity.startActivity(intent);
    }
}
