/*
 * Opens the system application-details settings screen for the package named in an item's path
 * field. It starts from the adapter's activity with FLAG_ACTIVITY_CLEAR_TOP whenever the bound
 * view is clicked.
 */
package adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import model.AppChildItem;

public class AppDetailsClickListener2 implements View.OnClickListener {
    public final RubbishCleanAdapter adapter;
    public final AppChildItem item;

    public AppDetailsClickListener2(RubbishCleanAdapter rubbishCleanAdapter, AppChildItem item) {
        this.adapter = rubbishCleanAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // item.path is read as a package name here, not as a file path.
        intent.setData(Uri.parse("package:" + item.path));
        this.adapter.activity.startActivity(intent);
    }
}
