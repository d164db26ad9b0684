/*
 * Feeds installed-app rows to a list, each bound from an AppInfo: an icon, a label, a size text
 * and a checkbox mirroring its selected flag. getView reuses tagged view holders and sets both
 * click handlers again on every call, each capturing the row's position or its AppInfo. A checkbox
 * click reaches the owning fragment through the listener field, which must already hold a
 * SelectionFragmentHolder. It then refreshes the fragment's selection UI and redraws every row.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.appmanager.AppListFragment;
import app.appmanager.SelectionFragmentHolder;

import clean.phonecleaner.R;

import java.util.ArrayList;
import java.util.List;

import model.AppInfo;

/**
 * Lists installed apps, one checkbox per row. Checking a row adds the app to the fragment's
 * selectedList, unchecking removes it, and tapping the row opens the system details page.
 */
public class ItemAdapter extends BaseAdapter {
    /**
     * Typed as the empty ItemListener but cast to SelectionFragmentHolder on each checkbox click.
     * Any other type throws ClassCastException there, and null throws NullPointerException when
     * the fragment is read.
     */
    public ItemListener listener;
    public LayoutInflater inflater = null;
    public Context context;

    /**
     * Declares no methods; it only types the listener field.
     */
    public interface ItemListener {

    }

    public List<AppInfo> items = new ArrayList<AppInfo>();

    /**
     * Keeps the caller's list by reference; the inflater is created once here and reused by
     * getView.
     */
    public ItemAdapter(Context context, List<AppInfo> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null here, since size() is called on it directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        SoftwareViewHolder softwareViewHolder;

        // Subviews are inflated and looked up only for a new row; a recycled row gets its holder
        // back from the tag.
        if (null == view) {
            view = inflater.inflate(
                    R.layout.listview_software, null);
            softwareViewHolder = new SoftwareViewHolder();

            softwareViewHolder.root = (RelativeLayout) view
                    .findViewById(R.id.software_list_item_root);
            softwareViewHolder.icon = (ImageView) view
                    .findViewById(R.id.app_icon);
            softwareViewHolder.appName = (TextView) view
                    .findViewById(R.id.app_name);
            softwareViewHolder.appSize = (TextView) view
                    .findViewById(R.id.app_size);
            softwareViewHolder.uninstallBox = (CheckBox) view
                    .findViewById(R.id.riple_uninstall);
            view.setTag(softwareViewHolder);
        } else {
            softwareViewHolder = (SoftwareViewHolder) view.getTag();
        }

        final AppInfo appInfo = (AppInfo) getItem(position);
        if (null != appInfo) {
            softwareViewHolder.icon.setImageDrawable(appInfo.icon);
            softwareViewHolder.appName.setText(appInfo.label);
            softwareViewHolder.appSize.setText(appInfo.appSize);
            // Set on every bind so a recycled checkbox never keeps the state of the app it showed
            // before.
            softwareViewHolder.uninstallBox.setChecked(appInfo.selected);
            if (appInfo.selected) {
                Log.d("appdev", "选中的的位置是 " + position);
            }
        }

        softwareViewHolder.uninstallBox
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.d("appdev", "点击位置是 " + position);
                        // Logs each item's selected flag before and after the toggle, for
                        // debugging.
                        for(int i = 0; i< items.size(); i++){
                            Log.d("appdev", i+"设置前 "+ items.get(i).selected);
                        }
                        // Fetched again by position at click time rather than taken from the bound
                        // appInfo; both name the same item unless the list changed after binding.
                        AppInfo appInfo = (AppInfo) getItem(position);
                        appInfo.selected = appInfo.selected ? false : true;
                        for(int i = 0; i< items.size(); i++){
                            Log.d("appdev", i+"设置后 "+ items.get(i).selected);
                        }
                        SelectionFragmentHolder holder = (SelectionFragmentHolder) listener;
                        // The selected flag and selectedList change together. updateSelectionUi and
                        // notifyDataSetChanged run after both so they see the new state.
                        if(appInfo.selected){
                            holder.fragment.selectedList.add(appInfo);
                        }else {
                            holder.fragment.selectedList.remove(appInfo);
                        }
                        AppListFragment fragment = holder.fragment;
                        fragment.updateSelectionUi();
                        notifyDataSetChanged();
                    }
                });
        // Tapping anywhere else on the row opens the settings details page for the packageName of
        // the AppInfo captured when this row was last bound.
        softwareViewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + appInfo.packageName);
                intent.setData(uri);
                context.startActivity(intent);
            }
        });
        return view;

    }

    public final class SoftwareViewHolder {
        public RelativeLayout root;
        public TextView appName;
        public TextView appSize;
        public ImageView icon;
        public CheckBox uninstallBox;
    }


}
