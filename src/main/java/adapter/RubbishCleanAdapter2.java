/*
 * Works on the same expandable-list model as the other adapter, but drives RubbishCleanActivity2
 * and does the selection arithmetic itself. A group checkbox toggles every child and adds to or
 * takes from the activity's selectedSize the size of the children whose state changed, then shows
 * the total through SizeFormatter. Child checkbox taps go to ItemCheckClickListener, which keeps
 * the same running total one item at a time. Rows in group types 0 and 1 open app details through
 * AppDetailsClickListener instead. Views are rebuilt from the checked flags on every
 * notifyDataSetChanged.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.phonecleaner.R;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity2;

import util.SizeFormatter;

import model.AppChildItem;
import model.GroupInfo;

import java.text.DecimalFormat;
import java.util.List;

public final class RubbishCleanAdapter2 extends BaseExpandableListAdapter {

    public RubbishCleanActivity2 activity;

    public List<GroupInfo> groups;
    /**
     * children.get(i) holds the items of groups.get(i), so the two lists must stay the same length
     * and order.
     */
    public List<List<AppChildItem>> children;

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        // An empty groups list gives null rather than an exception.
        if (0 == groups.size()) {
            return null;
        } else {
            return groups.get(groupPosition);
        }

    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public final View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupInfo group = groups.get(groupPosition);
        View mView = LayoutInflater.from(activity).inflate(R.layout.rublish_group_list_item, null);
        LinearLayout mGroupRoot = mView.findViewById(R.id.group_root);
        TextView mTextView = mView.findViewById(R.id.rublist_group_list_item_title);
        ImageView mArrow = mView.findViewById(R.id.rublist_group_list_item_arrow);
        TextView mSize = mView.findViewById(R.id.rublist_group_list_item_size);
        CheckBox mCheckBox = mView.findViewById(R.id.rublist_group_list_item_choice_radio);
        // Stores whether this header was last drawn expanded, and the arrow icon follows the same
        // flag.
        group.expanded =  isExpanded;
        if (isExpanded) {
            mArrow.setImageResource(R.mipmap.clean_icon_up);
        } else {
            mArrow.setImageResource(R.mipmap.clean_icon_pull_down);
        }
        if (group.checked) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }

        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RubbishCleanAdapter2 adapter = RubbishCleanAdapter2.this;
                boolean checked = group.checked;
                // The sum is taken from the flags before they flip, so allSize is exactly the size
                // whose state changes: checked children when unchecking, unchecked ones when
                // checking.
                long allSize = 0L;
                for (AppChildItem appChild : adapter.children.get(groupPosition)) {
                    if (checked) {
                        if (appChild.checked) {
                            allSize += appChild.size;
                        }
                    } else {
                        if (!appChild.checked) {
                            allSize += appChild.size;
                        }
                    }
                }
                if (group.checked) {
                    group.checked = false;
                    for (AppChildItem appChild : adapter.children.get(groupPosition)) {
                        appChild.checked = false;
                    }
                } else {
                    group.checked = true;
                    for (AppChildItem appChild : adapter.children.get(groupPosition)) {
                        appChild.checked = true;
                    }
                }
                RubbishCleanActivity2 activity = adapter.activity;
                long selectedSize = activity.selectedSize;
                // Example: selectedSize is 100 and the group is unchecked, with a 100 checked
                // child and a 300 unchecked child. allSize is 300, all children become checked and
                // selectedSize becomes 400. A second tap sums the 400 now checked and brings the
                // total back to 0.
                if (group.checked) {
                    selectedSize += allSize;
                } else {
                    selectedSize -= allSize;
                }
                activity.selectedSize = selectedSize;
                // The screen shows the new total; a negative total is not shown.
                if (selectedSize >= 0L) {
                    activity.getTvCleanSize().setText(SizeFormatter.format(selectedSize));
                }
                // Redraws all rows so the child checkboxes pick up the flags set above.
                adapter.notifyDataSetChanged();
            }
        });

        // The title is the bare group name, without the child count.
        mTextView.setText(group.name);

        mSize.setText(formatSize(group.size));

        // Tags map the view back to its positions, keyed by layout ids; -1 in the child slot marks
        // a group header.
        mView.setTag(R.layout.rublish_group_list_item, Integer.valueOf(groupPosition));
        mView.setTag(R.layout.listview_rublish_clean, Integer.valueOf(-1));
        return mView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,View convertView,ViewGroup parent) {
        // A fresh view is inflated on each call, so the checkbox state and listeners come straight
        // from the current item.
        View mView = LayoutInflater.from(activity).
                inflate(R.layout.listview_rublish_clean, null);
        ImageView appIcon = mView.findViewById(R.id.app_icon);
        TextView appName = mView.findViewById(R.id.app_name);
        TextView appSize = mView.findViewById(R.id.app_size);
        CheckBox mCheckBox = mView.findViewById(R.id.choice_radio);
        // Stale positions throw IndexOutOfBoundsException, which is caught below, and the blank
        // row is returned without tags.
        try {
            if (children.size() > 0) {
                final GroupInfo group = groups.get(groupPosition);
                final List<AppChildItem> children1 = children.get(groupPosition);
                final AppChildItem appChild = children.get(groupPosition).get(childPosition);


                if (appChild != null) {
                    appIcon.setImageDrawable(appChild.icon);
                    appName.setText(appChild.label);
                    appSize.setText(formatSize(appChild.size));
                    //判断选中状态
                    if (appChild.checked) {
                        mCheckBox.setChecked(true);//如果为true将复选框设置为选中
                    } else {
                        mCheckBox.setChecked(false);
                    }
                    // The same listener handles the checkbox and, in other group types, the row,
                    // so either path toggles the item and updates the total once per tap.
                    ItemCheckClickListener listener = new ItemCheckClickListener(this,
                            appChild, group, children1, groupPosition,
                            childPosition);
                    // Rows in group types 0 and 1 open the app's system settings page when tapped,
                    // which leaves selection to the checkbox alone.
                    if (group.type == 0 || group.type == 1) {
                        mView.setOnClickListener(new AppDetailsClickListener(this, appChild));
                    } else {
                        mView.setOnClickListener(listener);
                    }
                    mCheckBox.setOnClickListener(listener);
                }

                mView.setTag(R.layout.rublish_group_list_item, Integer.valueOf(groupPosition));
                mView.setTag(R.layout.listview_rublish_clean, Integer.valueOf(childPosition));
            }
        } catch (IndexOutOfBoundsException ee) {
            ee.printStackTrace();
        }
        return mView;
    }

    /**
     * Uses powers of 1024 with one decimal place through "#.0". For example, 2048 gives "2.0KB"
     * and 1572864 gives "1.5MB", and values from 1073741824 up get a G suffix.
     */
    public  static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#.0");
        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        } else {
            return df.format((double) size / 1073741824) + "G";
        }

    }

    /**
     * The lists are kept by reference, so edits the activity makes to them show up after the next
     * notifyDataSetChanged.
     */
    public RubbishCleanAdapter2 (RubbishCleanActivity2 activity, List<GroupInfo> groups, List<List<AppChildItem>> children) {
        this.groups = groups;
        this.children = children;
        this.activity = activity;
    }

}
