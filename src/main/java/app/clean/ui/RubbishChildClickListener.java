/*
 * Handles clicks on a child row in the rubbish list. For the first two group types, it opens the
 * system's details page for the child's package.
 */
package app.clean.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

import java.util.Objects;

import model.AppChildItem;
import model.GroupInfo;

public final class RubbishChildClickListener implements ExpandableListView.OnChildClickListener {
    public final RubbishCleanActivity activity;

    public RubbishChildClickListener(RubbishCleanActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.ExpandableListView.OnChildClickListener
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        boolean z;
        Intent intent;
        GroupInfo groupInfo;
        RubbishCleanActivity rubbishCleanActivity = this.activity;

        // Fails straight away with a NullPointerException if the listener was built without an
        // activity.
        Objects.requireNonNull(rubbishCleanActivity);
        try {
            // The group and child are read from the adapter by position and cast to GroupInfo and
            // AppChildItem. A mismatched type throws and lands in the catch.
            groupInfo = (GroupInfo) this.activity.groupAdapter.getGroup(groupPosition);
            AppChildItem child = (AppChildItem) this.activity.groupAdapter.getChild(groupPosition, childPosition);
            // The first two group types open the app's system details page
            if (groupInfo.type == 0 || groupInfo.type == 1) {
                intent = new Intent();
                // FLAG_ACTIVITY_CLEAR_TOP is set on the settings intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data URI takes the form package: followed by the child's package name, which
                // tells the details screen which app to show.
                intent.setData(Uri.parse("package:" + child.packageName));
                this.activity.context.startActivity(intent);
            }
            // A child in any other group type does nothing, yet the click is still reported as
            // handled.
            z = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one thrown when no activity can handle the intent, is
            // printed and the click is reported as not handled.
            z = false;
        }
        return z;
    }
}
