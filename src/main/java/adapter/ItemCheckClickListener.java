/*
 * Toggles one child item's selection when its row or checkbox is tapped and keeps the owning
 * group's checked flag in step with its siblings. It then moves the host activity's running
 * selected size by the item's size and asks the adapter to redraw.
 */
package adapter;

import android.view.View;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity2;

import util.SizeFormatter;

import model.AppChildItem;
import model.GroupInfo;

import java.util.Iterator;
import java.util.List;

public final class ItemCheckClickListener implements View.OnClickListener {
    public final RubbishCleanAdapter2 adapter;
    public final AppChildItem item;
    public final GroupInfo group;
    public final List siblings;


    @Override
    public void onClick(View v) {
        RubbishCleanAdapter2 adapter1 = adapter;
        AppChildItem child = item;
        boolean all = true;
        if (!child.checked) {
            child.checked = true;
            Iterator childs = siblings.iterator();

            // The scan includes the item just checked, and the first unchecked sibling clears all
            // and stops it. Example: siblings A checked and B unchecked, then B is tapped: B
            // becomes checked, both pass, and the group becomes checked.
            while (true) {
                if (childs.hasNext()) {
                    AppChildItem appChild = (AppChildItem) childs.next();
                    if (appChild.checked) {
                        continue;
                    }
                    all = false;
                }
                break;
            }

            group.checked = all;
        } else {
            // Once any child is unchecked, the group can no longer count as fully selected.
            group.checked = false;
            child.checked = false;
        }
        RubbishCleanActivity2 activity = adapter1.activity;
        long total = activity.selectedSize;
        if (child.checked) {
            total += child.size;
        } else {
            total -= child.size;
        }
        activity.selectedSize = total;
        // A negative total is still stored but is not shown on screen.
        if (total >= 0L) {
            activity.getTvCleanSize().setText(SizeFormatter.format(total));
        }
        adapter1.notifyDataSetChanged();
    }


    public ItemCheckClickListener(RubbishCleanAdapter2 adapter, AppChildItem item, GroupInfo group, List siblings, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.item = item;
        this.group = group;
        this.siblings = siblings;
    }
}
