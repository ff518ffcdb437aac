/*
 * Robolectric tests of DownloadWorker's HTTP handling against a local HttpServer. The server takes
 * its status from the digits in the path and echoes the Authorization header as text. It returns
 * 2500 zero bytes for .apk paths (cancelling the worker for /c.apk) and 3 bytes for /b, and always
 * adds a Location header and two cookies. flush waits on the worker's executor, idles the main
 * looper and returns the status text, and get runs a worker GET and then flush.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import pl.widnet.webqueue.android.MainActivity;
import pl.widnet.webqueue.android.R;
import pl.widnet.webqueue.android.model.ConfigClient;
import standin.DeviceKeyStore;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    HttpServer srv;
    String base;
    MainActivity a;
    DownloadWorker w;

    @Before
    public void setUp() throws Exception {
        srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Status from the path's digits; text echoes Authorization.
        srv.createContext("/", x -> {
            // For /500 the digits give 500; /a has no digits, so its status is 200.
            String p = x.getRequestURI().getPath(), d = p.replaceAll("\\D", "");
            // Cancels while the worker's request is in flight, to exercise the cancelled path.
            if (p.equals("/c.apk")) w.cancel();
            // String.valueOf turns a missing Authorization header into the text null, which the
            // tests compare against.
            byte[] b = p.endsWith(".apk") ? new byte[2500] : p.equals("/b") ? new byte[3]
                    : String.valueOf(x.getRequestHeaders().getFirst("Authorization")).getBytes();
            x.getResponseHeaders().add("Location", "/a");
            x.getResponseHeaders().add("Set-Cookie", "sid=1; Secure");
            // sid is Secure and lang has Path=/q; the cookie test expects keys that reflect both.
            x.getResponseHeaders().add("Set-Cookie", "lang=pl; Path=/q");
            x.getResponseHeaders().add("Content-Type", p.equals("/b") ? "application/octet-stream" : "text/plain");
            x.sendResponseHeaders(d.isEmpty() ? 200 : Integer.parseInt(d), b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        srv.start();
        base = "http://127.0.0.1:" + srv.getAddress().getPort();
        // Must be set before the activity is built, because onCreate reads config_url.
        config("config_url", base + "/");
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The worker comes from the activity, so its results land in that activity's views.
        w = a.worker;
    }

    @After
    public void stop() {
        srv.stop(0);
    }

    void config(String k, String v) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(k, v).commit();
    }

    String flush() throws Exception {
        // Waits on an empty task on the worker's executor, then idles the main looper so posted
        // status updates reach the view.
        w.executor.submit(() -> {}).get();
        shadowOf(a.getMainLooper()).idle();
        return a.status.getText().toString();
    }

    String get(String p) throws Exception {
        w.get(base + p, 1);
        return flush();
    }

    @Test
    public void httpGet() throws Exception {
        DeviceKeyStore.install();
        SharedPreferences p = (SharedPreferences) new SecurePreferences((Context) a).store;
        // With credentials u and p, Base64 of u:p is dTpw, so /a echoes Basic dTpw.
        p.edit().putString("user", "u").putString("password", "p").commit();
        assertEquals("Basic dTpw", get("/a"));
        // /b returns a 3-byte octet-stream body, and the status reports its length.
        assertEquals(a.getString(R.string.dl_received, 3), get("/b"));
        String e = a.getString(R.string.dl_http_error, 500);
        assertEquals(e, get("/500"));
        // A 302 must leave the same text as the 500 before it.
        assertEquals(e, get("/302"));
        assertEquals(a.getString(R.string.dl_login), get("/401"));
        // Without a leading slash the URL is malformed; the failure text starts with dl_failed,
        // and the retry dialog's positive button must load that URL in the WebView.
        assertTrue(get("x").startsWith(a.getString(R.string.dl_failed, "")));
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertEquals(base + "x", shadowOf(a.webView).getLastLoadedUrl());
        // Other session host: no header; no credentials: a 401 is only logged.
        config("config_url", "http://localhost:" + srv.getAddress().getPort() + "/");
        assertEquals("null", get("/a"));
        p.edit().clear().commit();
        assertEquals("null", get("/401"));
    }

    @Test
    public void responseCookiesAreSavedAsHexOfTheirSerializedForm() throws Exception {
        get("/a");
        Map<String, ?> saved = a.getSharedPreferences("CookiePersistence", 0).getAll();
        // Keys join the cookie's origin and path with its name; sid gets https because it is
        // Secure, and lang keeps its /q path.
        assertEquals(new TreeSet<>(List.of("https://127.0.0.1/|sid", "http://127.0.0.1/q|lang")), saved.keySet());
        // Prefixing 10 gives a fixed first byte, so BigInteger neither drops leading zero bytes
        // nor adds a sign byte; the read starts after that byte.
        byte[] bytes = new BigInteger("10" + saved.get("https://127.0.0.1/|sid"), 16).toByteArray();
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes, 1, bytes.length - 1)).readObject();
        assertEquals("1", ((CookieSnapshot) read).cookie.value);
    }

    @Test
    public void updateDownload() throws Exception {
        config("update_url", base + "/u.apk");
        // The update URL goes through ConfigClient, as the app reads it.
        w.download(new ConfigClient(a).getUpdateUrl());
        // Progress must end at 2500/2500, matching the server's .apk body.
        assertEquals(a.getString(R.string.dl_progress, "2500/2500"), flush());
        File f = new File(a.getFilesDir(), "u.apk");
        assertEquals(2500, f.length());
        // Advancing the clock one second lets the install step start its intent, which points at
        // the file through the update content provider.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("content://pl.widnet.webqueue.android.update/u.apk", i.getDataString());
        // Masks the flags so that only the read grant is checked.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertArrayEquals(Files.readAllBytes(f.toPath()), a.getContentResolver().openInputStream(i.getData()).readAllBytes());
        assertEquals("application/vnd.android.package-archive", i.getType());
    }

    @Test
    public void updateFailures() throws Exception {
        // A 404 on an .apk must give the update error.
        w.download(base + "/404.apk");
        assertEquals(a.getString(R.string.dl_update_error), flush());
        w.download(base + "/c.apk");
        // A cancelled download must leave no partial file and start no install.
        assertEquals(a.getString(R.string.dl_cancelled), flush());
        assertFalse(new File(a.getFilesDir(), "c.apk").exists());
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void failedCall() {
        Exception e = new Exception();
        FailedCall c = new FailedCall(e);
        // FailedCall wraps the exception: response and error are the same object, it is never
        // executed, and retry, cancel and execute all throw IllegalStateException.
        assertSame(c.getResponse(), c.getError());
        assertSame(e, c.getError().error);
        assertFalse(c.isExecuted());
        for (Runnable r : new Runnable[] {c::retry, c::cancel, c::execute})
            assertThrows(IllegalStateException.class, r::run);
    }
}
