package promotion.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.update.UpdateResult;

import promotion.PromotionHelper;

public final class UpdateClickListener implements View.OnClickListener {

    public final UpdateResult updateResult;
    public final Activity activity;
    public final AlertDialog dialog;

    public UpdateClickListener(UpdateResult updateResult, Activity activity, AlertDialog dialog) {
        this.updateResult = updateResult;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An empty new package name only dismisses. Otherwise the store page opens and the dialog
        // stays up.
        if (!TextUtils.isEmpty(updateResult.getNewPackageName())) {
            String packageName = updateResult.getNewPackageName();
            if (TextUtils.isEmpty(packageName)) {
                Log.e("Promotion", "package name is empty or null");
                return;
            }
            ((AbstractApplication) AbstractApplication.getApplication()).prepareExternalLaunch();
            try {
                // Flag the ads helper before leaving the app for the store
                AdsHelper.getInstance(activity.getApplication()).openingExternalApp = true;
                // getLaunchIntentForPackage returns null when the store app is absent. The
                // NullPointerException that follows, and any launch failure, are caught and the
                // store page is opened through any app that can show it, else the web page.
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending").setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse("market://details?id=" + packageName);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                PromotionHelper.openMarket(activity, packageName, "");
            }
        } else {
            dialog.dismiss();
        }
    }
}
