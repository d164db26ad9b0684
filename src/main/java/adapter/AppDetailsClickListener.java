/*
 * Opens the system app-details settings screen for one child item's package when its row is
 * tapped, starting it from the adapter's host activity.
 */
package adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class AppDetailsClickListener implements View.OnClickListener {
    public final RubbishCleanAdapter2 adapter;
    public final model.AppChildItem item;

    @Override
    public void onClick(View v) {
        Intent localIntent = new Intent();
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        String packageName = item.packageName;

        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The settings action finds the app through a "package:" URI built from the item's package
        // name.
        localIntent.setData(Uri.parse("package:" + packageName));
        adapter.activity.startActivity(localIntent);
    }

    public AppDetailsClickListener(RubbishCleanAdapter2 adapter, model.AppChildItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
