/*
 * Drives one full start. The launcher gets its permission answer, its next intent builds
 * MainActivity, and the page's ready message is posted. The URL the WebView loaded is then
 * compared with the one served.
 */
package pl.widnet.webqueue.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.DeviceKeyStore;

/**
 * The start: runs the app in Robolectric from the launcher, playing the device (keystore, permission answer) and the
 * renderer (the page's first bridge message), against a page server on 127.0.0.1; prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Throwable {
        // Installed before anything touches secure storage.
        DeviceKeyStore.install();
        // Port 0 lets the system choose a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] page = "<html><body>Kolejka</body></html>".getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            // The length is the byte count of the UTF-8 page.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Application app = RuntimeEnvironment.getApplication();
        // Stored before the launcher starts, since onCreate reads config_url to choose what to
        // load.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("config_url", url).commit();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // 0 grants the request, so the launcher moves on to MainActivity.
        AppTest.answer(launch, 0);
        Intent next = shadowOf(launch).getNextStartedActivity();
        // Built from the launcher's intent, so it starts as it would on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Plays the page's first bridge message, sent from the served origin.
        SupportLibReflectionUtil.post(main.webView, "[\"__ready\"]", url, true, SupportLibReflectionUtil.newReplyProxy());
        String loaded = shadowOf(main.webView).getLastLoadedUrl();
        System.out.println("activity: " + main.getClass().getSimpleName() + "\nurl: " + loaded
                + "\nstatus: " + main.status.getText() + "\nloading: " + main.loadingBar.isShown());
        // Stopped before the assertions, so a failed check still frees the port.
        server.stop(0);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, loaded);
    }
}
