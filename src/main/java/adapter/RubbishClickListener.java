/*
 * Handles clicks in a file-list row. Each instance is tied to one checkbox, one item, its group
 * and the group's item list. A click on that checkbox toggles the item's selection, recomputes the
 * group flag, adjusts the activity's running selectedSize and updates its selected-size label. A
 * click on any other view it is attached to opens the item's file, with a viewer chosen by MIME
 * type.
 */
package adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import clean.phonecleaner.R;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import util.SizeFormatter;

import model.AppChildItem;
import model.GroupInfo;
import model.SizeInfo;

public class RubbishClickListener implements View.OnClickListener {

    public final RubbishCleanAdapter adapter;
    public final CheckBox checkBox;
    public final AppChildItem item;
    public final GroupInfo group;
    /**
     * The group's items, read when deciding whether the whole group is checked.
     */
    public final List items;

    public RubbishClickListener(RubbishCleanAdapter adapter,
                                CheckBox checkBox,
                                AppChildItem item,
                                GroupInfo group,
                                List items,
                                int groupPosition,
                                int childPosition) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.item = item;
        this.group = group;
        this.items = items;
    }

    @Override
    public void onClick(View v) {

        if (v == checkBox) {
            // 选择框点击事件，更新内存和选择项
            if (!item.checked) {
                // Checking sets the group flag only if every item in the list is now checked. For
                // example, with 3 items and 2 already checked, checking the third makes the group
                // checked. Unchecking any item clears the group.
                item.checked = true;
                group.checked = true;

                for (AppChildItem appChildItem : (List<AppChildItem>) items) {
                    if (!appChildItem.checked) {
                        group.checked = false;
                        break;
                    }
                }
            } else {
                group.checked = false;
                item.checked = false;
            }

            RubbishCleanActivity activity = adapter.activity;
            // selectedSize is a running total: each check adds item.size and each uncheck
            // subtracts it. For example, checking 300 and 200 and then unchecking 300 leaves 200.
            long size = item.size;
            if (item.checked) {
                activity.selectedSize += size;
            } else {
                activity.selectedSize -= size;
            }
            long selectedSize = activity.selectedSize;
            // The label is rewritten only for a non-negative total. A value of exactly 0 prints as
            // 0 plus the unit; any other value prints with two decimals, so 1.5 prints as 1.50
            // plus the unit.
            if (selectedSize >= 0L) {
                SizeInfo sizeInfo = SizeFormatter.toSizeInfo(selectedSize);
                TextView selectedText = activity.selectedText;
                StringBuilder builder = new StringBuilder().append(activity.getString(R.string.selected)).append(" ");
                DecimalFormat format = new DecimalFormat("#.00");
                String unit = sizeInfo.unit;
                float value = sizeInfo.value;
                selectedText.setText(builder.append(value == 0.0F ? "0" + unit : format.format(value) + unit).toString());
            }
            // At zero the label was just set but stays hidden; it is shown only for a positive
            // total.
            if (activity.selectedSize > 0L) {
                activity.selectedText.setVisibility(View.VISIBLE);
            } else {
                activity.selectedText.setVisibility(View.INVISIBLE);
            }

            // Redraws rows so checkbox and group states follow the updated flags.
            adapter.notifyDataSetChanged();
        } else {
            // 点击其他区域，打开文件
            Log.d("appdev","测试");
            final Context context = adapter.activity;
            String fullName = item.path;
            String type;
            int dotIndex = fullName.lastIndexOf('.');
            if (dotIndex != -1) {
                String fileEnds = fullName.substring(dotIndex + 1, fullName.length()).toLowerCase();
                if (fileEnds != null && !fileEnds.isEmpty()) {
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileEnds);
                } else {
                    type = null;
                }
                // Overrides whatever the map returned for this one extension.
                if (fileEnds.equals("mtz")) {
                    // 支持mtz文件
                    type = "application/miui-mtz";
                }
                if (type == null) {
                    type = "*/*";
                }
            } else {
                type = "*/*";
            }
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // Lets the receiving app read the content Uri this intent carries.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(fullName);
            Uri data;
            try {
                // From API 24 the file is exposed through a FileProvider whose authority is the
                // app's package name plus ".fileprovider"; older versions pass a file Uri
                // directly.
                if (Build.VERSION.SDK_INT >= 24) {
                    String packageName = context.getPackageName() + ".fileprovider";
                    Log.d("appdev", "authority === " + packageName);
                    data = FileProvider.getUriForFile(context, packageName, file);
                } else {
                    data = Uri.fromFile(file);
                }
            } catch (IllegalArgumentException e) {
                Toast.makeText(context, R.string.no_find_to_open_it,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(type)
                    || TextUtils.equals(type, "*/*")) {
                intent.setDataAndType(data, "*/*");
            } else {
                intent.setDataAndType(data, type);
            }
            // If no installed app accepts the type and Uri, the user gets a toast instead of a
            // crash.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.no_find_to_open_it,      Toast.LENGTH_SHORT).show();
            }
        }
    }
}
