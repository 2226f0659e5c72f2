/*
 * Runs MainActivity under Robolectric against a local HTTP server started fresh for each test,
 * whose address reaches JuheData through the juhe.server system property. Each lookup builds the
 * activity with an id extra, then idles the main looper until the activity's dialog closes, so the
 * answers JuheData posts from its request thread get delivered. The tests check the shown fields,
 * the stored rows, the offline path through stored rows, the network-error toast and an answer
 * that arrives after Back.
 */
package com.example.dxf.appleid.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.dxf.appleid.Bean.AppleInfo;
import com.example.dxf.appleid.DB.AppleIDDB;
import com.example.dxf.appleid.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.List;

import appleinfo.AppleInfoServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Result views in the same order as DEVICE. Entry i of an expected-text array is compared with
     * view VIEWS[i], so both arrays must keep this 13-entry order.
     */
    private static final int[] VIEWS = {R.id.info_phone_model_text, R.id.info_serial_number_text,
            R.id.info_iemi_number_text, R.id.info_active_text, R.id.info_warranty_status_text,
            R.id.info_warranty_text, R.id.info_tele_support_text, R.id.info_tele_support_status_text,
            R.id.info_made_area_text, R.id.info_start_date_text, R.id.info_end_date_text,
            R.id.info_color_text, R.id.info_size_text};
    /**
     * What MainActivity is expected to show for serial F2LP31XKG5MN as answered by the local
     * server, one entry per view in VIEWS.
     */
    private static final String[] DEVICE = {"iPhone 6 16GB 金色", "F2LP31XKG5MN", "354401061234567",
            "已激活", "保修已过期", "有限保修", "电话支持已过期", "已过期", "中国", "2015-03-02",
            "2016-03-01", "金色", "16GB"};

    /**
     * Shared by the tests through setUp. Some tests stop it early to make the network unreachable.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the port actually used is read back on the
        // next line.
        server = AppleInfoServer.start(0);
        // JuheData replaces the scheme and host of each request URL with this value, so lookups
        // reach the local server instead of the real service.
        System.setProperty("juhe.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing the property keeps later tests in the same JVM from aiming requests at the
        // stopped server.
        System.clearProperty("juhe.server");
    }

    /** Starts MainActivity as SreachActivity does and waits for its dialog to close. */
    private MainActivity lookUp(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", id);
        // setup() drives the activity through create, start and resume before the dialog is
        // awaited.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitForDialog();
        return activity;
    }

    private static void waitForDialog() throws InterruptedException {
        // Uses the latest dialog Robolectric has recorded, and the loop below waits on that one
        // only.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls at most 400 times at 25 ms, about 10 seconds. Each round idles the main looper so
        // callbacks posted by JuheData's request thread run and can close the dialog.
        for (int i = 0; i < 400 && dialog.isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the dialog is still open after the time limit, the test fails here instead of
        // hanging.
        assertFalse(dialog.isShowing());
    }

    private static void assertShows(MainActivity activity, String[] texts) {
        // texts must hold at least VIEWS.length entries, and each view's text is compared as a
        // String.
        for (int i = 0; i < VIEWS.length; i++)
            assertEquals(texts[i], ((TextView) activity.findViewById(VIEWS[i])).getText().toString());
    }

    @Test
    public void knownSerialIsShownSavedAndThenAnsweredFromCache() throws InterruptedException {
        MainActivity activity = lookUp("F2LP31XKG5MN");
        assertShows(activity, DEVICE);
        // Exactly one stored row shows that the answer was saved once for this serial.
        List<AppleInfo> rows = AppleIDDB.getInstance(activity).getAppleInfo("F2LP31XKG5MN");
        assertEquals(1, rows.size());
        assertEquals("已激活", rows.get(0).getActive());
        assertEquals("16GB", rows.get(0).getSize());

        // With the server stopped, a network request would fail, so seeing DEVICE again shows the
        // second lookup was answered from the stored row.
        server.stop(0);
        assertShows(lookUp("F2LP31XKG5MN"), DEVICE);
    }

    @Test
    public void unknownSerialShowsAndSavesNotFound() throws InterruptedException {
        // The local server has no device with this serial. The not-found text must appear in the
        // model field and also be stored as that row's phone model.
        MainActivity activity = lookUp("ZZ0000000000");
        String notFound = "序列号错误,或查询不到结果";
        assertEquals(notFound, ((TextView) activity.findViewById(R.id.info_phone_model_text)).getText().toString());
        assertEquals(notFound, AppleIDDB.getInstance(activity).getAppleInfo("ZZ0000000000").get(0).getPhoneModel());
    }

    @Test
    public void unreachableServerToastsNetworkError() throws InterruptedException {
        // Stopping the server first makes the connection fail, which JuheData reports through
        // onFailure with NETWORK_ERROR, and the activity must then show this toast.
        server.stop(0);
        lookUp("C39QH2ABGRY7");
        assertEquals("网络设置错误,无法进行网络连接.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answerArrivingAfterBackDoesNotCrash() throws Exception {
        // The request is held here until Back has been pressed, and then passed on to the server.
        try (ServerSocket held = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept waits at most 10 seconds. If no request arrives, it throws and the test
            // fails.
            held.setSoTimeout(10000);
            // Overrides the address set in setUp so the request lands on the held socket instead
            // of the server.
            System.setProperty("juhe.server", "http://127.0.0.1:" + held.getLocalPort());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", "YY1111111111");
            // Back is pressed straight after setup, before any answer exists, so the answer
            // reaches an activity that is already finishing.
            Robolectric.buildActivity(MainActivity.class, intent).setup().get().onBackPressed();
            try (Socket request = held.accept()) {
                // The second space-separated token of the HTTP request line is the path with its
                // query string, which is forwarded unchanged to the local server.
                String path = new BufferedReader(new InputStreamReader(request.getInputStream())).readLine().split(" ")[1];
                byte[] body = new URL("http://127.0.0.1:" + server.getAddress().getPort() + path).openStream().readAllBytes();
                // A minimal HTTP/1.0 reply with a Content-Length lets HttpURLConnection read
                // exactly the body. Closing the socket at the end of the try ends the response.
                request.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes());
                request.getOutputStream().write(body);
            }
            // Idling the looper lets the late callback run. The test only needs it to finish
            // without throwing and the dialog to end up closed.
            waitForDialog();
        }
    }
}
