/*
 * Handles a click on the CPU cooling screen by logging a JUNK action through ActionReporter and
 * then closing that activity.
 */
package app.clean.ui;

import android.view.View;

import base.BaseActivity;

import com.fenvaro.cleanmasterlibrary.activity.CpuCoolActivity;

import reporting.ActionReporter;

public final class CpuCoolExitClickListener implements View.OnClickListener {
    public final CpuCoolActivity activity;

    public CpuCoolExitClickListener(CpuCoolActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        // The report is made first, then the activity is closed.
        ActionReporter.report(baseActivity, ActionReporter.JUNK);
        baseActivity.finish();
    }
}
