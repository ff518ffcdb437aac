/*
 * Robolectric tests of the app's screens and page bridge. A shadow of PrintManager records print
 * job names, and setUp stores the queue URL as config_url before each test. Helpers start
 * MainActivity, post JSON messages to the WebView as if they came from the page and then drain the
 * main looper, read the last evaluated script, click dialog buttons and answer the launcher's
 * permission request. The tests cover permission refusal, the launcher finishing, crash logging,
 * diagnostic expiry, the rules for filtering messages, page actions, login credential storage, the
 * logout dialog and main-frame load errors.
 */
package pl.widnet.webqueue.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.net.Uri;

import java.lang.reflect.InvocationHandler;
import java.security.Security;
import java.util.Map;

import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.DeviceKeyStore;
import unnamed.BridgeHandler;
import unnamed.SecurePreferences;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.PrintService.class)
public class AppTest {
    // Plays the device's print service: records the hand-over.
    @Implements(PrintManager.class)
    public static class PrintService {
        /**
         * Name of the last print job; it is static so the test can read it after the activity
         * hands the job over.
         */
        static String job;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            job = name;
            // The caller ignores the returned PrintJob, so returning null is enough.
            return null;
        }
    }

    static final String URL = "http://127.0.0.1:8099/queue";
    /**
     * Scheme plus authority of URL, which is the origin the bridge listener accepts.
     */
    static final String ORIGIN = "http://127.0.0.1:8099";
    Application app;
    MainActivity main;
    /**
     * A shared proxy that plays the page's reply channel; posting with a fresh proxy is one of the
     * cases the bridge is expected to ignore.
     */
    InvocationHandler page = SupportLibReflectionUtil.newReplyProxy();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the URL is stored before any activity reads config_url.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("config_url", URL).commit();
    }

    void start() {
        // setup drives the activity through create, start and resume, so onCreate has registered
        // the bridge and loaded the page before any test posts.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void post(String json) throws Throwable {
        // Posts as the page at ORIGIN and then idles the main looper, so work the bridge posted to
        // the Handler has run before the assertions.
        SupportLibReflectionUtil.post(main.webView, json, ORIGIN, true, page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String js() {
        // Only the last evaluated script is visible, so each check must directly follow the action
        // that produced it.
        return shadowOf(main.webView).getLastEvaluatedJavascript();
    }

    void click(int button) {
        // Takes AlertDialog button constants such as BUTTON_POSITIVE and BUTTON_NEGATIVE, and
        // idles the looper so the click's effects land.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    // Answers the launcher's open permission question the way Android does.
    static void answer(LaunchActivity launch, int... results) {
        Intent question = shadowOf(launch).getNextStartedActivity();
        // The launcher asks through the system permission request intent, so that request is its
        // next started activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", question.getAction());
        // With no results the answer carries no names, the way Android reports a dismissed
        // request; otherwise the names are the launcher's permissions array.
        String[] names = results.length == 0 ? new String[0] : launch.permissions;
        // -1 is RESULT_OK, and the results use PackageManager codes, where 0 means granted and -1
        // means denied.
        shadowOf(launch).receiveResult(question, -1, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void permissionDeniedTwiceToastsAndFinishes() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launcher is expected to request its permissions with request code 766.
        assertEquals(766, shadowOf(launch).getLastRequestedPermission().requestCode);
        // The first answer carries no results, and the launcher must neither finish nor show a
        // toast.
        answer(launch);
        assertFalse(launch.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        // An explicit denial (-1) must show the toast from the string resource with that id,
        // finish the launcher and start nothing.
        answer(launch, -1);
        assertEquals(app.getString(2131689702), ShadowToast.getTextOfLatestToast());
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void mainResultOtherThanOkFinishesLauncher() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // A grant (0) makes the launcher start MainActivity next.
        answer(launch, 0);
        Intent intent = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // RESULT_OK (-1) from MainActivity keeps the launcher alive; 0, which is RESULT_CANCELED,
        // finishes it.
        shadowOf(launch).receiveResult(intent, -1, null);
        assertFalse(launch.isFinishing());
        shadowOf(launch).receiveResult(intent, 0, null);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void crashIsRecordedAndHandedOn() {
        Throwable[] handedOn = new Throwable[1];
        // Installed before BridgeHandler is built, because the test expects the crash to be passed
        // on to this handler after it is logged.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        new BridgeHandler((WebQueueApplication) app);
        RuntimeException crash = new RuntimeException("boom");
        // Calls whatever default handler is installed now; the pref_log assertions show that the
        // BridgeHandler construction put a logging handler in place.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        SharedPreferences log = app.getSharedPreferences("pref_log", 0);
        assertTrue(log.getString("key_log", "").contains("boom"));
        // The record must be in format 2 with a creation time under a minute old; the 60-second
        // bound leaves room for slow runs.
        assertEquals(2, log.getInt("diagnostic_format", 0));
        assertTrue(log.contains("pid_ex"));
        assertTrue(System.currentTimeMillis() - log.getLong("diagnostic_created", 0) < 60_000);
        assertEquals(crash, handedOn[0]);
    }

    @Test
    public void onlyFreshDiagnosticsOfFormat2AreKept() {
        SharedPreferences log = app.getSharedPreferences("pref_log", 0);
        long now = System.currentTimeMillis(), day = 86_400_000L;
        // Each case is {created time, format, kept}: 8 days old, a day in the future, format 1, a
        // zero time, and 6 days old in format 2. Only the last case keeps the log.
        long[][] cases = {{now - 8 * day, 2, 0}, {now + day, 2, 0}, {now - day, 1, 0}, {0, 2, 0}, {now - 6 * day, 2, 1}};
        for (long[] c : cases) {
            // Each case rewrites the log before clearExpiredDiagnostics runs, so the outcome of
            // one case cannot carry over into the next.
            log.edit().putString("key_log", "trace").putLong("diagnostic_created", c[0]).putInt("diagnostic_format", (int) c[1]).commit();
            BridgeHandler.clearExpiredDiagnostics(app);
            assertEquals(c[2] == 1, log.contains("key_log"));
        }
    }

    @Test
    public void pageMessagesReachTheAppOnlyByTheRules() throws Throwable {
        start();
        // This is sent before __ready, so it must be ignored.
        post("[\"showPleaseWait\",\"early\"]");
        assertFalse(main.pleaseWait.isShown());
        // The ready message must run onReady, which hides the loading bar.
        post("[\"__ready\"]");
        assertEquals(View.GONE, main.loadingBar.getVisibility());
        post("[\"showPleaseWait\",\"Czekaj\"]");
        assertTrue(main.pleaseWait.isShown());
        assertEquals("Czekaj", main.pleaseWait.getText().toString());
        // Hides the panel again so that any of the following messages would show if it were
        // wrongly accepted.
        main.hideProgressPanel();
        // A missing argument, text that is not JSON and a 65536-character argument must all be
        // dropped.
        String[] ignored = {"[\"showPleaseWait\"]", "not json", "[\"showPleaseWait\",\"" + "x".repeat(65536) + "\"]"};
        for (String message : ignored) post(message);
        // A foreign origin, the false flag and a fresh reply proxy each mark a message the bridge
        // must drop.
        SupportLibReflectionUtil.post(main.webView, "[\"showPleaseWait\",\"a\"]", "http://evil.example", true, page);
        SupportLibReflectionUtil.post(main.webView, "[\"showPleaseWait\",\"b\"]", ORIGIN, false, page);
        SupportLibReflectionUtil.post(main.webView, "[\"showPleaseWait\",\"c\"]", ORIGIN, true, SupportLibReflectionUtil.newReplyProxy());
        // While the WebView shows another host, even a well-formed message from ORIGIN must be
        // dropped.
        main.webView.loadUrl("http://evil.example/");
        post("[\"showPleaseWait\",\"d\"]");
        main.webView.loadUrl(URL);
        // After the WebView returns to URL and another BridgeListener is built on the same state,
        // the next message must still leave the panel hidden.
        new unnamed.BridgeListener(main.queueBridge);
        post("[\"showPleaseWait\",\"e\"]");
        assertFalse(main.pleaseWait.isShown());
        main.queueBridge.token--;
        try {
            // A binary message must be refused with IllegalStateException; if the call returns,
            // the test fails.
            SupportLibReflectionUtil.post(main.webView, new byte[]{1}, ORIGIN, true, page);
            throw new AssertionError("ArrayBuffer accepted");
        } catch (IllegalStateException expected) {
        }
        // The offline message must end with the queue error view shown.
        post("[\"__offline\"]");
        assertTrue(main.queueError.isShown());
    }

    @Test
    public void pageActionsDoTheirWork() throws Throwable {
        start();
        // __ready is sent first, because messages before it are ignored.
        post("[\"__ready\"]");
        post("[\"openSettingsLocation\"]");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());
        post("[\"openSettingsAppDetails\"]");
        Intent details = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details intent must target this app's own package.
        assertEquals("package:pl.widnet.webqueue.android", details.getDataString());
        post("[\"openSettingsInstallFromUnknownSources\"]");
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, started().getAction());
        // Without install permission, the update request opens the unknown-sources setting and
        // does not download.
        post("[\"requestPermissionsUpdate\"]");
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, started().getAction());
        // Once installs are allowed and update_url is set, the request starts a download; waiting
        // on an empty task submitted to the worker's executor is how the test lets the download
        // finish.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("update_url", "http://127.0.0.1:1/u.apk").commit();
        post("[\"requestPermissionsUpdate\"]");
        main.worker.executor.submit(() -> { }).get();
        // The stored file name is the last path segment of update_url.
        assertEquals("u.apk", main.updateFileName);
        post("[\"requestPermissionsLocation\"]");
        assertEquals("android.permission.ACCESS_FINE_LOCATION", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        post("[\"showListVoivodeships\"]");
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // The list must show 16 entries, and picking item 3 must call the page's
        // onVoivodeshipSelected with that entry's name.
        assertEquals(16, list.getListView().getAdapter().getCount());
        shadowOf(list).clickOnItem(3);
        assertEquals("onVoivodeshipSelected(\"lubuskie\");", js());
        post("[\"changeLocation\"]");
        // changeLocation must open a dialog other than the list.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != list);
        // printTicket with 7 must set the ticket and hand job ticket_7 to the shadowed print
        // service.
        post("[\"printTicket\",7]");
        assertEquals(7, main.ticket);
        assertEquals("ticket_7", PrintService.job);
        post("[\"onPageForceUpdate\"]");
        assertTrue(main.forceUpdateRequested);
        // A login submit must mark the login page active.
        post("[\"onPageLoginSubmit\",\"secret\",true]");
        assertTrue(main.loginPageActive);
        // cancelScanWiFi and an unknown action must not throw or finish the activity; only exitApp
        // finishes it.
        post("[\"cancelScanWiFi\"]");
        post("[\"noSuchAction\"]");
        post("[\"exitApp\"]");
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginCredentialsAreStoredOnlyFromTheActiveLoginPageOfTheAllowedUrl() throws Throwable {
        // With the AndroidKeyStore provider removed, secure storage cannot work, so the login
        // below must store nothing.
        Security.removeProvider("AndroidKeyStore");
        start();
        post("[\"__ready\"]");
        post("[\"onPageLoginLoaded\"]");
        post("[\"onPageLoginSuccess\",\"jan\",\"tajne\"]");
        assertTrue(main.getSharedPreferences("secure_prefs", 0).getAll().isEmpty());
        // Cleared by hand so the next success arrives without a preceding onPageLoginLoaded.
        main.loginPageActive = false;
        // A keystore is installed from here on, so SecurePreferences can store values.
        DeviceKeyStore.install();
        // store is cast to SharedPreferences to read values back as the app sees them.
        SharedPreferences secure = (SharedPreferences) new SecurePreferences((Context) main).store;
        // A success with no preceding onPageLoginLoaded must store nothing.
        post("[\"onPageLoginSuccess\",\"jan\",\"tajne\"]");
        assertNull(secure.getString("user", null));
        post("[\"onPageLoginLoaded\"]");
        post("[\"onPageLoginSuccess\",\"jan\",\"tajne\"]");
        assertEquals("jan", secure.getString("user", null));
        assertEquals("tajne", secure.getString("password", null));
        // The raw secure_prefs file must contain neither the key names nor the values in readable
        // form.
        assertFalse(main.getSharedPreferences("secure_prefs", 0).getAll().toString().matches("(?s).*(user|password|jan|tajne).*"));
        // Once config_url points to another host, a password change from the page must be ignored.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("config_url", "http://other.example/").commit();
        post("[\"onPagePasswordChanged\",\"jan\",\"nowe\"]");
        assertEquals("tajne", secure.getString("password", null));
    }

    @Test
    public void logoutDialogAnswers() {
        start();
        // Back must open a confirmation dialog: negative reloads the page, and positive logs out
        // and finishes.
        main.onBackPressed();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("reloadPage();", js());
        main.onBackPressed();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("logout();", js());
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainFrameLoadErrorsOfferRetryOnlineAndShowOfflineState() {
        start();
        // A main-frame GET for a page under URL, used to fire the WebViewClient error path.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(URL + "/next"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // With a network present, the error must offer a retry dialog whose positive button
        // reloads the failed URL.
        shadowOf(main.webView).getWebViewClient().onReceivedError(main.webView, request, null);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(URL + "/next", shadowOf(main.webView).getLastLoadedUrl());
        // With a ticket set and no active network, the same error must switch to the offline
        // state.
        main.ticket = 3;
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(main.webView).getWebViewClient().onReceivedError(main.webView, request, null);
        // The offline state must show a status string, count one attempt, clear the ticket, load
        // about:blank and name the failed URL in the error view.
        assertEquals(main.getString(2131689690), main.status.getText().toString());
        assertEquals(1, main.queueBridge.attemptCount);
        assertEquals(0, main.ticket);
        assertEquals("about:blank", shadowOf(main.webView).getLastLoadedUrl());
        assertTrue(main.queueError.getText().toString().contains(URL + "/next"));
    }
}
