/*
 * Handles a click on the CPU cooling screen by logging a BOOST action through ActionReporter and
 * then closing that activity.
 */
package app.clean.ui;

import android.view.View;

import base.BaseActivity;

import com.fenvaro.cleanmasterlibrary.activity.CpuCoolActivity;

import reporting.ActionReporter;

public final class CpuCoolBackClickListener implements View.OnClickListener {
    public final CpuCoolActivity activity;

    public CpuCoolBackClickListener(CpuCoolActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        // The report is made before finish so the event is recorded while the activity is still
        // active.
        ActionReporter.report(baseActivity, ActionReporter.BOOST);
        baseActivity.finish();
    }
}
