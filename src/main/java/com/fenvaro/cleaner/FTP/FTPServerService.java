/*
 * Starts an Apache FtpServer when the service is created and stops it when it is destroyed. The
 * server is kept in a static field, so isRunning and the Wi-Fi helpers work without a service
 * instance, reading system services through ContextHolder.context. onCreate builds one listener
 * and one anonymous user, records the bound port in the static port, and holds a high-performance
 * Wi-Fi lock while the server runs. Both ends of the lifecycle notify the registered handlers,
 * whether the start worked or not.
 */
package com.fenvaro.cleaner.FTP;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;

import common.ContextHolder;

/**
 * Runs an FTP server over the external storage root from onCreate to onDestroy; anonymous users
 * may read and write. The port comes from the system property ftp.port (default 2121, 0 takes a
 * free port). Each start and stop sends message 0 to the handlers in ListenerRegistry.
 */
public class FTPServerService extends Service {
    public static int port;
    private static FtpServer server;
    private WifiManager.WifiLock wifiLock;

    @Override
    public void onCreate() {
        super.onCreate();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        // Integer.getInteger reads a system property, not an environment variable; a missing or
        // non-numeric ftp.port falls back to 2121.
        listenerFactory.setPort(Integer.getInteger("ftp.port", 2121));
        Listener listener = listenerFactory.createListener();
        factory.addListener("default", listener);
        BaseUser user = new BaseUser();
        user.setName("anonymous");
        user.setHomeDirectory(Environment.getExternalStorageDirectory().getAbsolutePath());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        try {
            // Any admin account is removed from the factory's user manager before the anonymous
            // user is saved.
            factory.getUserManager().delete("admin");
            factory.getUserManager().save(user);
            FtpServer ftpServer = factory.createServer();
            ftpServer.start();
            // server is stored only after start() returns, so a failed start never puts this
            // server in the field.
            server = ftpServer;
            // The port is read after start, so a configured port of 0 yields the port the listener
            // actually bound.
            port = listener.getPort();
            wifiLock = wifiManager().createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ftp");
            wifiLock.acquire();
        } catch (Exception e) {
            Log.e("ftp", "FTP server did not start", e);
            // stopSelf leads on to onDestroy, which finds no server from this attempt to stop.
            stopSelf();
        }
        // This runs on success and on failure alike, so handlers must call isRunning to learn
        // which happened.
        notifyListeners();
    }

    @Override
    public void onDestroy() {
        // server is static, so this null check also covers a destroy that follows a failed start.
        if (server != null) {
            server.stop();
            server = null;
        }
        if (wifiLock != null) {
            wifiLock.release();
        }
        // Sent after the stop, so a handler that calls isRunning now sees false.
        notifyListeners();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Message 0 carries no data; each receiver reads the static state itself.
     */
    private static void notifyListeners() {
        for (Handler handler : ListenerRegistry.listeners) {
            handler.sendEmptyMessage(0);
        }
    }

    private static WifiManager wifiManager() {
        return (WifiManager) ContextHolder.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isRunning() {
        // The isStopped check also reports false for a server that was stopped while the field was
        // still set.
        return server != null && !server.isStopped();
    }

    public static boolean isWifiEnabled() {
        return wifiManager().isWifiEnabled();
    }

    public static boolean isWifiConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) ContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /** The phone's address on the Wi-Fi network, or null without one. */
    public static InetAddress getWifiIp() {
        // WifiManager packs the IPv4 address into an int with the first octet in the low byte, and
        // uses 0 when there is no address.
        int ip = wifiManager().getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return null;
        }
        // Unpacks the octets low byte first; for example, 0x0101A8C0 becomes C0 A8 01 01, which is
        // 192.168.1.1.
        byte[] bytes = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
