/*
 * Feeds an expandable list of cleaning groups, each holding app child items, to the host
 * RubbishCleanActivity. Rows are built from fresh layouts on every call and take their state from
 * the checked flags on the model objects, so selection lives in the model and not in the views. A
 * group checkbox flips every child in its group and hands the activity the size whose state
 * changed. Child clicks go to RubbishClickListener, except that row taps in groups of type 0 and 1
 * go to AppDetailsClickListener2. notifyDataSetChanged then redraws everything from the model.
 */
package adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.phonecleaner.R;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

import model.AppChildItem;
import model.GroupInfo;

import java.text.DecimalFormat;
import java.util.List;

public final class RubbishCleanAdapter extends BaseExpandableListAdapter {
    public List<GroupInfo> groups;
    /**
     * Indexed in parallel with groups: children.get(i) holds the items of groups.get(i), so both
     * lists must keep the same length and order.
     */
    public List<List<AppChildItem>> children;
    public RubbishCleanActivity activity;
    /**
     * Tracks only the expanded state of the group at position 0 and is updated whenever that
     * header is drawn.
     */
    public boolean groupExpanded = false;

    public RubbishCleanAdapter(RubbishCleanActivity activity,
                               List<GroupInfo> groups,
                               List<List<AppChildItem>> children) {
        this.groups = groups;
        this.children = children;
        this.activity = activity;
    }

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
        // An empty group list yields null instead of throwing, but any other out-of-range position
        // still throws from List.get.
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


    @SuppressLint("SetTextI18n")
    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
                                   View convertView, ViewGroup parent) {
        if (groupPosition == 0) {
            groupExpanded = isExpanded;
        }

        final GroupInfo group = groups.get(groupPosition);

        View mView = LayoutInflater.from(activity).
                inflate(R.layout.rublish_group_list_item, null);
        LinearLayout mGroupRoot = mView.findViewById(R.id.group_root);
        TextView mAppCount = mView.findViewById(R.id.tv_child_count);
        TextView mTextView = mView.findViewById(R.id.rublist_group_list_item_title);
        ImageView mArrow = mView.findViewById(R.id.rublist_group_list_item_arrow);
        TextView mSize = mView.findViewById(R.id.rublist_group_list_item_size);
        CheckBox mCheckBox = mView.findViewById(R.id.rublist_group_list_item_choice_radio);
        // The model records whether this header was last drawn expanded, and the arrow icon
        // follows the same flag.
        group.expanded = isExpanded;//given to expand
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
                Log.d("lintao", "adapter点击");
                // The size is summed before the flag flips. A checked group sums its checked
                // children, which are about to be cleared, and an unchecked group sums its
                // unchecked children, which are about to be selected. Example: an unchecked group
                // with a 100 checked child and a 300 unchecked child gives 300, and then all
                // children become checked.
                long selectedSize = sumSize(groupPosition, group.checked);
                if (group.checked) {
                    group.checked = false;
                    deselectAll(groupPosition);
                } else {
                    group.checked = true;
                    selectAll(groupPosition);
                }
                // The activity receives the group and the changed size, and notifyDataSetChanged
                // then redraws every checkbox from the updated flags.
                activity.updateSelectedSize(group, selectedSize);
                notifyDataSetChanged();
            }
        });
        //Set the size of the content followed by app ,so there is nesting
        int childrenCount = getChildrenCount(groupPosition);

        // The title is the name followed by the child count in parentheses, such as "Cache(3)".
        String text = group.name + "(" + childrenCount + ")";
        SpannableString spannableString = new SpannableString(text);
        //Sets the font color behind the App

        ForegroundColorSpan colorSpanred = new ForegroundColorSpan(Color.parseColor("#9925262A"));
        //set font size
        int list_content_size = activity.getResources().getDimensionPixelSize(R.dimen.list_content_size);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(list_content_size);

        // The spans start at the name's length, so only the "(n)" suffix gets the dimension-based
        // size and the color. With "Cache(3)" that covers indices 5 to 8, while 0 to 5 is made
        // bold below.
        spannableString.setSpan(absoluteSizeSpan, group.name.length(),
                text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpanred, group.name.length(),
                text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan mStyleSpan = new StyleSpan(Typeface.BOLD);//Adding to bold
        spannableString.setSpan(mStyleSpan, 0, group.name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
        // The group size uses the platform file-size formatter, unlike child rows, which use
        // formatSize.
        mSize.setText(Formatter.formatFileSize(activity, group.size));

        // The row is tagged with its group position and child position, using the two layout ids
        // as keys; -1 in the child slot marks a group header.
        mView.setTag(R.layout.rublish_group_list_item, groupPosition);
        mView.setTag(R.layout.listview_rublish_clean, -1);

        return mView;
    }

    /**
     * Returns the total size of the children whose checked flag equals checked. Example: a 100
     * checked child and a 300 unchecked child give 100 for true and 300 for false, and an empty
     * group gives 0.
     */
    public final long sumSize(int groupPosition, boolean checked) {
        long allSize = 0;
        for (AppChildItem appChild : children.get(groupPosition)) {
            if (checked) { //当前分组的状态为选中
                if (appChild.checked) {
                    allSize += appChild.size;
                }
            } else {
                if (!appChild.checked) {
                    allSize += appChild.size;
                }
            }
        }
        return allSize;
    }

    /**
     * Only the child flags change here; the caller sets the group's own flag.
     */
    public final void selectAll(int groupPosition) { //全选当前选中分组中的所有item
        for (AppChildItem appChild : children.get(groupPosition)) {
            appChild.checked = true;
        }
    }

    public final void deselectAll(int groupPosition) { //取消选中当前分组中的所有item
        for (AppChildItem appChild : children.get(groupPosition)) {
            appChild.checked = false;
        }
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent) {
        // A new view is inflated on each call, so the checkbox state and listeners always come
        // from the current model item.
        View mView = LayoutInflater.from(activity).
                inflate(R.layout.listview_rublish_clean, null);
        ImageView appIcon = mView.findViewById(R.id.app_icon);
        TextView appName = mView.findViewById(R.id.app_name);
        TextView appSize = mView.findViewById(R.id.app_size);
        CheckBox mCheckBox = mView.findViewById(R.id.choice_radio);
        // A position that no longer exists in the lists is caught below, and the blank inflated
        // row is returned without content or tags.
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
                    // One listener object serves the checkbox and, in other group types, the whole
                    // row, so both react the same way.
                    RubbishClickListener listener = new RubbishClickListener(this,
                            mCheckBox, appChild, group, children1,
                            groupPosition, childPosition);
                    // In groups of type 0 and 1, tapping the row goes to AppDetailsClickListener2,
                    // and only the checkbox reaches the selection listener.
                    if (group.type == 0 || group.type == 1) {
                        mView.setOnClickListener(new AppDetailsClickListener2(this, appChild));
                    } else {
                        mView.setOnClickListener(listener);
                    }
                    mCheckBox.setOnClickListener(listener);
                }

                mView.setTag(R.layout.rublish_group_list_item, groupPosition);
                mView.setTag(R.layout.listview_rublish_clean, childPosition);
            }
        } catch (IndexOutOfBoundsException ee) {
            ee.printStackTrace();
        }
        return mView;
    }



    /**
     * Scales by powers of 1024 and keeps one decimal place through the "#.0" pattern. For example,
     * 1536 gives "1.5KB" and 5242880 gives "5.0MB", and sizes from 1073741824 up are shown in G.
     */
    public static String formatSize(long size) {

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

}
