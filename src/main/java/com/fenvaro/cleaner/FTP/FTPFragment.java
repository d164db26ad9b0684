/*
 * Shows whether the FTP server service is running and lets the user start or stop it, on a screen
 * with a toolbar, a gift menu item and a banner ad. onCreateView binds the views, registers this
 * fragment's MessageHandler in ListenerRegistry and draws the first state. updateServiceUi then
 * redraws the whole screen from FTPServerService's Wi-Fi flag, running flag, Wi-Fi address and
 * port. A redraw is triggered by the Wi-Fi broadcast receiver while the fragment is resumed, and
 * by a what 0 message reaching the handler. onDestroyView undoes the registration and releases the
 * gift view and the ad.
 */
package com.fenvaro.cleaner.FTP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import clean.phonecleaner.R;

import com.fenvaro.cleaner.MainActivity;
import com.fenvaro.cleaner.MainApplication;
import com.gyf.immersionbar.ImmersionBar;

import java.net.InetAddress;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import app.cleaner.misc.AdsViewUtilsKt;
import app.ui.listeners.BackClickListener;
import app.ui.listeners.BoostClickListener;
import app.ui.listeners.CleanClickListener;
import common.ContextHolder;
import promotion.PromotionHelper;
import util.NetworkUtils;

/**
 * 类概述: FTP
 */
public class FTPFragment extends Fragment {
    /**
     * Same value as the what code that MessageHandler answers by calling updateServiceUi.
     */
    public static final int REFRESH_CODE = 0;
    /**
     * Ignores the intent's action and extras, so both filtered actions lead to the same full
     * redraw.
     */
    public BroadcastReceiver wifiReceiver = new BroadcastReceiver() { // BroadcastReceiver
        @Override
        public final void onReceive(Context context, Intent intent) {
            FTPFragment.this.updateServiceUi();
        }
    };
    public Toolbar toolbar;
    public TextView addressText;
    public TextView copyAddressText;
    public RadioButton wifiComputerRadio;
    public TextView wifiSetHint;
    public RadioButton clickBottomRadio;
    public TextView safeText;
    public Button stopOpenButton;
    public View noWifiLayout;
    /**
     * Created per view in onCreateView and added to ListenerRegistry.listeners; MessageHandler
     * reaches it back through the fragment to drop queued messages.
     */
    public MessageHandler handler;
    public RadioButton inputAddressRadio;
    public ImageView stateIcon;
    public FrameLayout adLayout;
    /**
     * Built lazily by onCreateOptionsMenu and kept across menu rebuilds until onDestroyView.
     */
    public GiftSwitchView giftView;

    public FTPFragment() {
    }

    /**
     * Every call first resets the views to the stopped look, then picks one of three states: no
     * Wi-Fi, running with an address (early return), or the start button. The views must already
     * be bound by onCreateView, or the first setter throws.
     */
    public final void updateServiceUi() {
        boolean wifiEnabled = FTPServerService.isWifiEnabled();
        this.wifiComputerRadio.setChecked(false);
        this.clickBottomRadio.setChecked(false);
        this.inputAddressRadio.setChecked(false);
        // 4 is View.INVISIBLE, which keeps the space of the hidden address lines; 8 below is
        // View.GONE.
        this.addressText.setVisibility(4);
        this.copyAddressText.setVisibility(4);
        this.safeText.setVisibility(4);
        this.stateIcon.setImageResource(R.mipmap.ic_ftp_icon);
        if (!wifiEnabled) {
            this.stopOpenButton.setVisibility(4);
            this.noWifiLayout.setVisibility(0);
        } else {
            this.noWifiLayout.setVisibility(8);
            this.stopOpenButton.setVisibility(0);
            // "wifi" is the Context.WIFI_SERVICE name.
            WifiManager wifiMgr = (WifiManager) getActivity().getApplicationContext().getSystemService("wifi");
            WifiInfo wifi = wifiMgr.getConnectionInfo();
            if (wifi != null) {
                wifi.getSSID();
            }
            // The address line and the stop styling need both a running server and a non-null
            // Wi-Fi address. If either is missing, the button falls through to the start styling
            // below.
            boolean serverRunning = FTPServerService.isRunning();
            InetAddress address = FTPServerService.getWifiIp();
            if (serverRunning) {
                if (address != null) {
                    String ipPostTxt = ":" + FTPServerService.port;
                    this.wifiComputerRadio.setChecked(true);
                    this.clickBottomRadio.setChecked(true);
                    this.inputAddressRadio.setChecked(true);
                    this.addressText.setVisibility(0);
                    this.copyAddressText.setVisibility(0);
                    this.safeText.setVisibility(0);
                    String ip = address.getHostAddress();
                    //ftp://ip:ipPostTxt
                    this.addressText.setText("ftp://" + ip + (FTPServerService.port == 21 ? "" : ipPostTxt));
                    this.stateIcon.setImageResource(R.mipmap.ic_ftp_icon_on);
                    this.stopOpenButton.setBackgroundResource(R.drawable.btn_ftp_stop);
                    this.stopOpenButton.setText(R.string.stopService);
                    this.stopOpenButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.ftp_stop_border_color));
                    return;
                }
                //address == null
                Intent serviceIntent = new Intent(getActivity(), FTPServerService.class);
                getActivity().stopService(serviceIntent);
            }

            this.stopOpenButton.setBackgroundResource(R.drawable.btn_ftp_open_it);
            this.stopOpenButton.setText(R.string.startService);
            this.stopOpenButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_title_main_));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        FragmentActivity activity = getActivity();
        // The menu is left empty when the fragment has no activity.
        if (activity != null) {
            menuInflater.inflate(R.menu.menu_apk, menu);
            MenuItem item1 = menu.findItem(R.id.main_search);
            item1.setVisible(false);
            MenuItem item = menu.findItem(R.id.ml_menu_gift);
            // The gift item is hidden when there is no network or when PromotionHelper.allGiftsInstalled()
            // is true. Otherwise it is shown.
            if (!NetworkUtils.isConnected(activity) || PromotionHelper.allGiftsInstalled()) {
                item.setVisible(false);
            } else {
                item.setVisible(true);
                // The gift view is inflated once per fragment view and reused on later menu
                // rebuilds. It is released and dropped in onDestroyView().
                if (giftView == null) {
                    GiftSwitchView giftCover = (GiftSwitchView) LayoutInflater.from(activity)
                            .inflate(R.layout.layout_toolbar_gift_item, null)
                            .findViewById(R.id.iv_gift_cover);
                    giftView = giftCover;
                    // Registered with the fragment's lifecycle, so the gift view receives its
                    // lifecycle events.
                    getLifecycle().addObserver(giftCover);
                }
                PromotionHelper.showGift(activity, item, giftView);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_ftp_fragment, container, false);
        // Fills the shared ContextHolder.context with the application context only if it is still
        // unset, and throws when none is available.
        if (ContextHolder.context == null) {
            Context validContext = getActivity().getApplicationContext();
            if (validContext == null) {
                throw new NullPointerException("Null context!?!?!?");
            }
            ContextHolder.context = validContext;
        }
        // The callback wraps this fragment; MessageHandler reads it back to redraw.
        this.handler = new MessageHandler(getActivity(), new FtpCallback(this));
        this.toolbar = view.findViewById(R.id.toolbar);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColor(R.color.status_bar_normal_color);
        if (this.toolbar != null) {
            // The toolbar is kept below the status bar; onDestroy() resets the bar.
            bar.titleBar(this.toolbar);
        }
        bar.init();

        this.stateIcon = view.findViewById(R.id.iv_ftp_state);
        this.wifiComputerRadio = view.findViewById(R.id.rb_set_wifi_computer);
        TextView ftpIntroductionText = view.findViewById(R.id.tv_wifi_set_hint);
        this.noWifiLayout = view.findViewById(R.id.layout_no_wifi);
        this.wifiSetHint = view.findViewById(R.id.tv_wifi_set_);
        this.clickBottomRadio = view.findViewById(R.id.rb_click_bottom_btn);
        this.inputAddressRadio = view.findViewById(R.id.rb_input_address);
        this.addressText = view.findViewById(R.id.tv_address_ftp_);
        this.copyAddressText = view.findViewById(R.id.tv_copy_address_ftp_);
        this.safeText = view.findViewById(R.id.tv_ftp_safe_);
        this.stopOpenButton = view.findViewById(R.id.btn_ftp_stop_open_ftp);
        this.adLayout = view.findViewById(R.id.layout_ad);
        this.copyAddressText.setOnClickListener(new CleanClickListener(this, 0));
        this.wifiSetHint.setOnClickListener(new BackClickListener(this, 0));
        this.stopOpenButton.setOnClickListener(new BoostClickListener(this, 0));
        Toolbar bar2 = this.toolbar;
        bar2.setTitle(getString(R.string.ftp_title));
        bar2.setNavigationIcon(R.drawable.ic_back_black_too_bar);
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        MainActivity activity = (MainActivity) getActivity();
        activity.setSupportActionBar(bar2);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must follow the findViewById calls above, since updateServiceUi writes to all those
        // fields.
        this.updateServiceUi();
        // The contains check keeps at most one entry per handler when views are recreated.
        if (!ListenerRegistry.listeners.contains(this.handler)) {
            ListenerRegistry.listeners.add(this.handler);
        }

        AdsViewUtilsKt.loadBannerAd(this.adLayout, MainApplication.app);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        GiftSwitchView giftSwitchView = giftView;
        if (giftSwitchView != null) {
            giftSwitchView.release();
            giftView = null;
        }

        // Repeats until contains reports false, so duplicate entries of the handler are removed
        // too.
        while (ListenerRegistry.listeners.contains(this.handler)) {
            ListenerRegistry.listeners.remove(this.handler);
        }
        // The null check covers a view that was never bound.
        if (this.adLayout != null) {
            AdsViewUtilsKt.releaseBannerAd(this.adLayout);
        }
    }

    /**
     * 在onDestroy 中清除 immersionBar
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Resets the bar parameters so the toolbar and colour set in onCreateView() do not carry
        // over.
        ImmersionBar.with(this).reset().init();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Log.d("ftp_debug", "FTP onOptionsItemSelected");
        // Only the toolbar's up arrow is handled; it navigates up, and the method returns false
        // for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavHostFragment.findNavController(this).navigateUp();
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This pairs with the registration in onResume(); each resume registers once and each pause
        // unregisters once.
        getActivity().unregisterReceiver(this.wifiReceiver);
    }

    @Override
    public final void onResume() {
        Log.d("ftp_debug", "FTP onResume");
        // The receiver is registered after super.onResume(), and onPause() unregisters it, so it
        // is active only while the fragment is resumed.
        setHasOptionsMenu(true);
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // Wi-Fi on/off changes and general connectivity changes both trigger a redraw through
        // wifiReceiver.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(this.wifiReceiver, filter);
    }

}
