/*
 * Runs the main activity under Robolectric and navigates its nav graph to the Wi-Fi check or the
 * FTP screen. It checks what those screens show against faked connectivity, Wi-Fi info and
 * permissions. Tests first set the speedtest.url or ftp.port system property to a local HTTP
 * server, a silent socket or a free port. Results computed on real threads are awaited by polling:
 * await sleeps and idles the main looper until a condition holds or about 10 s pass. open stores a
 * controller that tearDown runs down after each test, and setUp points the static context holder
 * at this test's Application.
 */
package com.fenvaro.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import clean.phonecleaner.R;

import com.fenvaro.cleaner.FTP.FTPServerService;
import com.sun.net.httpserver.HttpServer;

import common.ContextHolder;

import org.apache.commons.net.ftp.FTPClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The Wi-Fi check and the FTP file transfer, from the main activity's nav graph. */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {
    /**
     * Robolectric gives each test a new Application, so this field is read per test instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // The holder is static; a new Application comes with each test.
        ContextHolder.context = app;
    }

    @After
    public void tearDown() {
        // Only tests that called open have a controller; pause, stop and destroy run the activity
        // and its fragments through their teardown.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void connectWifi() throws IOException {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    /**
     * setup brings the activity to resumed, navigate takes the action from the start destination,
     * and idle lets the fragment transaction run. The nav host's primary navigation fragment is
     * then the destination's fragment.
     */
    private Fragment open(int action) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Navigation.findNavController(controller.get(), R.id.nav_host_fragment).navigate(action);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The Wi-Fi screen checks 350 ms (real time) after it starts; the speed test runs on IO. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms real sleep (about 10 s), each followed by running all due
        // main-looper work. It does not assert, so a timeout shows up as the caller's next
        // assertion failing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void wifiCheckShowsNameMeasuredSpeedAndLevel() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        connectWifi();
        // 200,000 bytes over about 2 s: about 100,000 bytes per second, a poor rate.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Announces 200,000 bytes and sends 20 chunks of 10,000 with 100 ms pauses, so the body
        // takes about 2 s. An interrupt is rethrown as IOException, the only checked exception a
        // handler may throw.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 200_000);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 20; i++) {
                    out.write(new byte[10_000]);
                    out.flush();
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        });
        server.start();
        // Port 0 bound a free port; the URL uses the port actually taken.
        System.setProperty("speedtest.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            WifiFragment fragment = (WifiFragment) open(R.id.action_view_pager_fragment_to_wifiFragment);
            // The Wi-Fi info is set once the check has run, and getLastScanTime then carries the
            // measured bytes per second, as the assertion treats it.
            await(() -> fragment.getViewModel().getWifiInfo().getValue() != null);
            long speed = fragment.getViewModel().getLastScanTime().getValue();
            // 70,000 to 130,000 allows for timing jitter around the ideal 100,000.
            assertTrue("bytes per second: " + speed, speed > 70_000 && speed < 130_000);
            assertEquals("HomeNet", text(fragment, R.id.tv_network_content));
            assertEquals("Poor", text(fragment, R.id.tv_wifi_status));
            // The expected text is formatted by the same platform formatter from the same value,
            // so it must match exactly.
            assertEquals(android.text.format.Formatter.formatFileSize(app, speed), text(fragment, R.id.tv_speed_content));
            assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.layout_wifi_detail).getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void wifiCheckGivesUpOnASpeedServerThatNeverAnswers() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        connectWifi();
        // The connection is taken into the backlog, but no answer ever comes.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A backlog of 1 lets the connection complete, but nothing ever accepts it or replies.
            System.setProperty("speedtest.url", "http://127.0.0.1:" + server.getLocalPort() + "/");
            WifiFragment fragment = (WifiFragment) open(R.id.action_view_pager_fragment_to_wifiFragment);
            // lastScanTime becoming 0 within the wait shows the speed test gave up instead of
            // hanging.
            await(() -> fragment.getViewModel().getLastScanTime().getValue() != null);
            assertEquals(Long.valueOf(0), fragment.getViewModel().getLastScanTime().getValue());
            assertEquals(android.text.format.Formatter.formatFileSize(app, 0), text(fragment, R.id.tv_speed_content));
        }
    }

    @Test
    public void wifiCheckWithoutWifiShowsNoConnection() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Fragment fragment = open(R.id.action_view_pager_fragment_to_wifiFragment);
        // The status text is empty until the check posts it.
        await(() -> !text(fragment, R.id.tv_wifi_status).isEmpty());
        assertEquals("No Wi-Fi connection", text(fragment, R.id.tv_wifi_status));
        // Back pops to the pager destination.
        fragment.getView().findViewById(R.id.iv_back).performClick();
        assertEquals(R.id.view_pager_fragment,
                Navigation.findNavController(controller.get(), R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void wifiCheckWithoutPermissionExplainsInPopup() throws Exception {
        // No location permission is granted here, so the screen shows its authorization popup.
        open(R.id.action_view_pager_fragment_to_wifiFragment);
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_authorization).isShown());
    }

    @Test
    public void ftpStartServesStorageCopyAndStop() throws Exception {
        connectWifi();
        // Mounted storage with one file at its root gives the server something to list and serve.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        Files.write(new File(root, "notes.txt").toPath(), "hello ftp".getBytes());
        // A socket on port 0 finds a free port, which is released before the FTP server takes it.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("ftp.port", String.valueOf(port));
        Fragment fragment = open(R.id.action_functionFragment_to_ftp_fragment);
        View button = fragment.getView().findViewById(R.id.btn_ftp_stop_open_ftp);
        assertEquals("Start", ((TextView) button).getText().toString());

        // Start only records a startService intent, since Robolectric does not run started
        // services. The test builds the service from that intent and calls onCreate itself.
        button.performClick();
        ServiceController<FTPServerService> service =
                Robolectric.buildService(FTPServerService.class, shadowOf(app).getNextStartedService()).create();
        // Delivers what the service posts back to the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ftp://192.168.1.23:" + port, text(fragment, R.id.tv_address_ftp_));
        assertEquals("Stop", ((TextView) button).getText().toString());
        // Stop shows the background the fragment sets, with no button tint over it.
        assertNull(button.getBackgroundTintList());

        FTPClient client = new FTPClient();
        client.connect("127.0.0.1", port);
        assertTrue(client.login("anonymous", "user@example.com"));
        // In passive mode the client opens the data connections, which the server listens for.
        client.enterLocalPassiveMode();
        // The listed name may carry a path, so only its end is checked.
        assertTrue(client.listNames()[0].endsWith("notes.txt"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(client.retrieveFile("notes.txt", out));
        assertEquals("hello ftp", out.toString());
        client.logout();
        client.disconnect();

        fragment.getView().findViewById(R.id.tv_copy_address_ftp_).performClick();
        assertEquals("ftp://192.168.1.23:" + port,
                app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // The second click requests a stop, which Robolectric only records, so the test destroys
        // the service itself.
        button.performClick();
        assertEquals(FTPServerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FTPServerService.isRunning());
        assertEquals("Start", ((TextView) button).getText().toString());
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.tv_address_ftp_).getVisibility());
        // After destroy nothing listens on the port, so connecting fails.
        assertThrows(IOException.class, () -> new FTPClient().connect("127.0.0.1", port));
    }

    @Test
    public void ftpWithoutWifiOffersWifiSettings() {
        // With Wi-Fi disabled the screen shows its no-Wi-Fi layout and hides the start button.
        app.getSystemService(WifiManager.class).setWifiEnabled(false);
        Fragment fragment = open(R.id.action_functionFragment_to_ftp_fragment);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.layout_no_wifi).getVisibility());
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.btn_ftp_stop_open_ftp).getVisibility());
        fragment.getView().findViewById(R.id.tv_wifi_set_).performClick();
        // The settings link starts the system Wi-Fi settings action.
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(controller.get()).getNextStartedActivity().getAction());
    }
}
