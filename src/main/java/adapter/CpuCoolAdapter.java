/*
 * Shows a read-only list of app items, each row with an icon, a name and a size formatted by
 * SizeFormatter. Rows have no click handling. The list is held by reference, so changes to it
 * appear after notifyDataSetChanged.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import clean.phonecleaner.R;

import com.fenvaro.cleanmasterlibrary.activity.CpuCoolActivity;

import util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

import model.AppItem;

public class CpuCoolAdapter extends BaseAdapter {

    public CpuCoolActivity activity;

    public List<AppItem> items = new ArrayList<AppItem>();

    public CpuCoolAdapter(CpuCoolActivity activity, List<AppItem> items) {
        LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and shift when the list changes.
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        CpuCoolViewHolder cpuCoolViewHolder;

        // A row is inflated only when none is recycled, and its holder is stored in the view tag
        // for later reuse.
        if (null == view) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.listview_cpu_cool, null);
            cpuCoolViewHolder = new CpuCoolViewHolder(view);
            view.setTag(cpuCoolViewHolder);
        } else {
            cpuCoolViewHolder = (CpuCoolViewHolder) view.getTag();
        }

        final AppItem item = items.get(position);
        cpuCoolViewHolder.icon.setImageDrawable(item.icon);
        cpuCoolViewHolder.name.setText(item.name);

        cpuCoolViewHolder.memory.setText(SizeFormatter.format(item.size));
        return view;
    }

    /**
     * Looks up the three subviews once per inflated row.
     */
    public final class CpuCoolViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView memory;

        public CpuCoolViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.image);
            name = (TextView) view.findViewById(R.id.name);
            memory = (TextView) view.findViewById(R.id.memory);
        }
    }
}
