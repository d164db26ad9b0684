/*
 * Shows one tab of the app-uninstall pager. onCreate reads the tab index handed over by
 * AppPagerAdapter, and onCreateView inflates the list screen, creates the four app lists empty and
 * sets the header text for that tab. getSelectedApps picks the list that matches the tab and
 * returns its ticked entries. updateSelectionUi turns that result into the uninstall button state
 * and the count and total-size labels, so it must only run after onCreateView.
 */
package app.appmanager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import clean.phonecleaner.R;

import util.SizeFormatter;

import app.cleaner.ui.UninstallClickListener;

import adapter.ItemAdapter;

import base.SharedBaseFragment;

import model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * AppListFragment
 * <p>
 * 软件卸载
 */
public class AppListFragment extends SharedBaseFragment {
    public static final int DEFAULT_POSITION = 0;
    public ItemAdapter adapter;
    /* 所有应用集合 */
    public ArrayList<AppInfo> allItems = null;
    /* 最近使用应用集合 */
    public ArrayList<AppInfo> recentItems = null;
    /* 安装时间应用集合 */
    public ArrayList<AppInfo> installTimeItems = null;
    /* 使用频率应用集合 */
    public ArrayList<AppInfo> frequencyItems = null;
    public ListView listView;
    public FragmentActivity activity;
    public TextView selectedCountText;
    public TextView selectedSizeText;
    public Group selectionGroup;
    public Button uninstallButton;
    /* PagerFragment Index */
    public int position;
    public long lastSize = 0;
    public AppInfo selectedApp;
    public TextView topText;
    public View tipLayout = null;
    /* 没有软件 */
    public View noDataLayout = null;
    /* 存储已经选中的Item */
    public ArrayList<AppInfo> selectedList = new ArrayList<>();

    /**
     * Returns a new list of the entries with selected set, taken from this tab's list: 0 all apps,
     * 1 recent, 2 frequency, 3 install time; any other index falls back to allItems. The lists are
     * null until onCreateView runs, so it must run first. Example: tab 2 with three frequency
     * entries, one of them ticked, gives a one-element list.
     */
    public final List<AppInfo> getSelectedApps() {
        List<AppInfo> selectedApps = new ArrayList<>();

        List<AppInfo> cur = allItems;
        if (position == 0) {
            cur = allItems;
        } else if (position == 1) {
            cur = recentItems;
        } else if (position == 2) {
            cur = frequencyItems;
        } else if (position == 3) {
            cur = installTimeItems;
        }
        for (AppInfo pkg : cur) {
            if (pkg.selected)
                selectedApps.add(pkg);
        }
        return selectedApps;
    }

    /**
     * With nothing ticked, greys out and disables the uninstall button and shows the header text;
     * otherwise enables the button, swaps the header for the selection group and shows the count
     * and the summed size. Example: two ticked apps of sizes 3000 and 1500 show "2" and
     * SizeFormatter's text for 4500.
     */
    @SuppressLint("SetTextI18n")
    public final void updateSelectionUi() {
        List<AppInfo> selectedApps = getSelectedApps();
        if (selectedApps.size() < 1) {
            uninstallButton.setBackgroundResource(R.drawable.shape_uninstall_grey);
            uninstallButton.setEnabled(false);

            selectionGroup.setVisibility(View.GONE);
            topText.setVisibility(View.VISIBLE);
        } else {
            uninstallButton.setBackgroundResource(R.drawable.shape_uninstall);
            uninstallButton.setEnabled(true);

            topText.setVisibility(View.GONE);
            selectionGroup.setVisibility(View.VISIBLE);
            selectedCountText.setText("" + selectedApps.size());

            long size = 0;
            for (AppInfo app : selectedApps) {
                size += app.size;
            }
            selectedSizeText.setText(SizeFormatter.format(size));
        }
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        // Set by AppPagerAdapter.getItem; if the fragment was created without arguments,
        // getArguments returns null and this line throws.
        position = getArguments().getInt("position");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View layout = inflater.inflate(R.layout.fragment_software, container, false);
        tipLayout = layout.findViewById(R.id.tip_layout);
        noDataLayout = layout.findViewById(R.id.layout_no_data);
        selectionGroup = layout.findViewById(R.id.group_sel);
        selectedCountText = layout.findViewById(R.id.tv_sel_tip1);
        selectedSizeText = layout.findViewById(R.id.tv_sel_tip4);
        uninstallButton = layout.findViewById(R.id.uninstall_btn);
        uninstallButton.setOnClickListener(new UninstallClickListener(this, 2));
        listView = layout.findViewById(R.id.listview);
        topText = layout.findViewById(R.id.topText);
        activity = getActivity();

        // New empty lists on every view creation, so earlier content and ticks are dropped, and
        // getSelectedApps no longer meets null.
        allItems = new ArrayList<>();
        recentItems = new ArrayList<>();
        installTimeItems = new ArrayList<>();
        frequencyItems = new ArrayList<>();

        // Tab 0 (all apps) has no header text; tabs 1 to 3 each show their own string.
        if (position == 0) {
            topText.setText("");
        } else if (position == 1) {
            topText.setText(getText(R.string.not_recent_used_applications));
        } else if (position == 2) {
            topText.setText(getText(R.string.recent_use_frequency_applications));
        } else if (position == 3) {
            topText.setText(getText(R.string.sort_by_application_installation_time));
        }
        // Stays disabled until updateSelectionUi finds a ticked entry.
        uninstallButton.setEnabled(false);
        return layout;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
