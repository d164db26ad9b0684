/*
 * Binds app items to memory-clean rows, each showing an icon, a name, a formatted size and a radio
 * that mirrors the item's checked flag. getView recycles row views through a tagged view holder
 * and sets new click handlers on every call, so each handler acts on the item currently at that
 * row's position. After a toggle, the activity's updateSelectedSize receives the item, and
 * notifyDataSetChanged redraws every row from the flags.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clean.phonecleaner.R;

import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;

import util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

import model.AppItem;

/**
 * Memory-clean list. Tapping either the row or its radio button toggles item.checked and reports
 * the item to the activity.
 */
public class CleanableAdapter extends BaseAdapter{

    /**
     * Used both as the inflation context and as the receiver of selection changes.
     */
    public MemoryCleanActivity activity;

    public List<AppItem> items = new ArrayList<AppItem>();

    /**
     * The list is kept by reference, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    public CleanableAdapter(MemoryCleanActivity activity, List<AppItem> items) {
        LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        MemoryCleanViewHolder memoryCleanViewHolder;

        // A null view means no recycled row is available, so a row is inflated and its holder is
        // stored in the tag; otherwise the holder saved there is reused.
        if (null == view) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.listview_memory_clean, null);
            memoryCleanViewHolder = new MemoryCleanViewHolder(view);
            view.setTag(memoryCleanViewHolder);
        } else {
            memoryCleanViewHolder = (MemoryCleanViewHolder) view.getTag();
        }

        // Captured as final so both click handlers created below act on this row's item, replacing
        // handlers left from an earlier binding of a recycled view.
        final AppItem item = items.get(position);
        memoryCleanViewHolder.iconView.setImageDrawable(item.icon);
        memoryCleanViewHolder.nameText.setText(item.name);


        memoryCleanViewHolder.memoryText.setText(SizeFormatter.format(item.size));
        if(item.checked){
            memoryCleanViewHolder.choiceRadio.setChecked(true);
        }else {
            memoryCleanViewHolder.choiceRadio.setChecked(false);
        }

        // The row and the radio share the same toggle. The radio checks itself when clicked, but
        // notifyDataSetChanged rebinds it from item.checked, so the display follows the flag and
        // can return to unchecked.
        memoryCleanViewHolder.itemRoot.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                if(item.checked){
                    item.checked = false;
                }else {
                    item.checked = true;
                }
                // Called after the flag flips, so the activity receives the item in its new
                // checked state.
                activity.updateSelectedSize(item);
                notifyDataSetChanged();
            }
        });

        memoryCleanViewHolder.choiceRadio.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                if(item.checked){
                    item.checked = false;
                }else {
                    item.checked = true;
                }
                activity.updateSelectedSize(item);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Caches the row's subviews so findViewById runs once per inflated view rather than on every
     * bind.
     */
    public final class MemoryCleanViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemRoot;
        public ImageView iconView;
        public TextView nameText;
        public TextView memoryText;
        public RadioButton choiceRadio;
        public MemoryCleanViewHolder(View view) {
            super(view);
            itemRoot = (RelativeLayout) view.findViewById(R.id.item_views);
            iconView = (ImageView) view.findViewById(R.id.image);
            nameText = (TextView) view.findViewById(R.id.name);
            memoryText = (TextView) view.findViewById(R.id.memory);
            choiceRadio = (RadioButton) view.findViewById(R.id.choice_radio);
        }
    }
}
