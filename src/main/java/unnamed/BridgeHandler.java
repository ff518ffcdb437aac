/*
 * Merges many unrelated callback roles into one class: a page-to-app message bridge, key-set
 * building, menu and popup hover handling, RecyclerView, CoordinatorLayout and swipe-dismiss
 * helpers, and result delivery. The kind byte and the untyped target field decide which role an
 * instance plays. Each method casts target to the type it needs, so the instance must be built
 * with a target that matches the methods called on it; a mismatch fails with ClassCastException.
 * Web messages pass from onPostMessage, which filters by token, frame and allowed URLs, into
 * handleBridgeCall, which turns [action, args...] arrays into tasks run on the main activity's UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.InvocationHandler;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;

import pl.widnet.webqueue.android.LaunchActivity;
import pl.widnet.webqueue.android.MainActivity;
import pl.widnet.webqueue.android.WebQueueApplication;
import pl.widnet.webqueue.android.model.ConfigClient;

public class BridgeHandler implements WebMessageListenerBoundaryInterface, ViewActionCommand, InsetsListener, MenuBuilder.Callback, MenuHoverListener, ChildBoundsCallback, PageChangeListener, ValueLookup, ResultCallback, EntryIterable, NodeProviderHost {
    // Selects which of the merged roles this instance plays.
    public final byte kind;
    /**
     * Each method casts this to its own expected type; within this class only the constructors
     * assign it.
     */
    public Object target;

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Kind 10 gets an empty list with capacity 20 as target, the flat name/value shape
     * removeNamedPair expects. Kind 11 leaves target null. Every other kind wraps this instance in
     * a new ProviderBridge.
     */
    public BridgeHandler(byte kind) {
        this.kind = kind;
        switch (kind){
            case 10:
                target = new ArrayList(20);
                break;
            case 11:
                break;
            default:
                target = new ProviderBridge(this);
                break;
        }
    }
    /**
     * Stores the caller-supplied target as is, so the caller must pick a kind and target that
     * match the methods it will invoke.
     */
    public BridgeHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Kind 22 holds the application and installs a CrashHandler wrapping this instance as the
     * default uncaught-exception handler for every thread, replacing any earlier default.
     */
    public BridgeHandler(WebQueueApplication app) {
        this.kind = 22;
        target = app;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

    /**
     * The count includes the action name at index 0, so ["printTicket", 5] passes with num 2. Any
     * other length is reported through Checks.fail.
     */
    public static void checkArgCount(@NonNull JSONArray args, int num) {
        if (args.length() == num) return;
        Checks.fail("Nieprawidłowa liczba argumentów mostu");
    }
    // Diagnostics are kept only in format 2 and for at most seven days.
    public static void clearExpiredDiagnostics(@NonNull Context context){
        // Reads the creation time and format tag from the private pref_log file; missing values
        // default to 0, which always leads to the wipe below.
        SharedPreferences pref = context.getSharedPreferences("pref_log", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long created = pref.getLong("diagnostic_created", 0L);
        int format = pref.getInt("diagnostic_format", 0);
        // Wipes when the format is not 2, the creation time is zero or negative, the creation time
        // is later than now, or the age exceeds one week. For example, a creation time 8 days
        // before now gives now - created greater than WEEK_IN_MILLIS, so the entries are removed.
        if (format != 2 || created <= 0L || created > now || now - created > DateUtils.WEEK_IN_MILLIS) {
            // commit writes synchronously, so the keys are gone before the method returns; the
            // pref_log key inside the file of the same name is removed as well.
            pref.edit()
                    .remove("key_log")
                    .remove("pid_ex")
                    .remove("diagnostic_format")
                    .remove("diagnostic_created")
                    .remove("pref_log")
                    .commit();
        }
    }
    /**
     * Clears any running animation on the child at this index before removing it from the
     * RecyclerView target. A null child skips the clearing step, but removeViewAt still runs.
     */
    public final void removeRecyclerChildAt(int offset) {
        RecyclerView recyclerView = (RecyclerView) target;
        View child = recyclerView.getChildAt(offset);
        if (child != null) {
            RecyclerView.getChildViewHolderInt(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(offset);
    }
    @Override
    public final int getDecoratedLeft(View child) {
        // Left edge outside the decoration and margin, e.g. left 40, decor inset 8 and left margin
        // 4 give 28. The child must carry ChildParams layout params.
        return child.getLeft() - ((ChildParams) child.getLayoutParams()).decorInsets.left - ((ChildParams) child.getLayoutParams()).leftMargin;
    }
    @Override
    public final boolean applySwipeDismiss(View view) {
        boolean isRtl = false;
        boolean canDismiss = ((SwipeDismissBehavior) target).canSwipeDismissView(view);
        if (canDismiss) {
            if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                isRtl = true;
            }
            final int direction = ((SwipeDismissBehavior) target).swipeDirection;
            // Direction 0 in RTL or direction 1 in LTR slides left; every other combination slides
            // right. E.g. width 300, direction 1 and LTR give an offset of -300.
            final int offset = (direction == 0 && isRtl) || (direction == 1 && !isRtl) ? -view.getWidth() :
                    view.getWidth();
            view.offsetLeftAndRight(offset);
            view.setAlpha(0.0F);
        }
        return canDismiss;
    }
    @Override
    public void onScrollStateChanged(final int newState) {}
    @Override
    public final int getScrollRange () {
        // The ChildLayout target's width minus its endPadding() value, e.g. width 500 and end
        // padding 20 give 480.
        return (((ChildLayout) target).width-(((ChildLayout) target).endPadding()));
    }
    @Override
    public final int getDecoratedRight(View child) {
        // Right edge outside the decoration and margin, e.g. right 100, decor inset 8 and right
        // margin 4 give 112.
        return child.getRight() + ((ChildParams) child.getLayoutParams()).decorInsets.right + ((ChildParams) child.getLayoutParams()).rightMargin;
    }
    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Bundle result) {
        // Base behaviour never handles a result and always returns false.
        return false;
    }
    @Override
    public final InsetsSnapshot applyWindowInsets(View v, @NonNull InsetsSnapshot insets) {
        // Does nothing unless the insets differ from those last stored on the CoordinatorLayout
        // target. In that case it stores them, enables status-bar background drawing when the top
        // inset is positive, and requests a new layout.
        InsetsImpl impl = insets.impl;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        if (!Objects.equals(coordinatorLayout.mLastInsets, insets)) {
            coordinatorLayout.mLastInsets = insets;
            final boolean drawStatusBar = insets.topInset() > 0;
            coordinatorLayout.mDrawStatusBarBackground = drawStatusBar;
            // Drawing is skipped only when there is neither a status-bar background nor a view
            // background, so onDraw still runs whenever something needs painting.
            coordinatorLayout.setWillNotDraw(!drawStatusBar && coordinatorLayout.getBackground() == null);
            if (!impl.isConsumed()) {
                for (int j = 0, count = coordinatorLayout.getChildCount(); j < count; ++j) {
                    View child = coordinatorLayout.getChildAt(j);
                    if (child.getFitsSystemWindows() && ((CoordinatorParams) child.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            // Requests a layout pass so the children are laid out again with the new insets.
            coordinatorLayout.requestLayout();
        }
        // The same insets object is returned in every case.
        return insets;
    }
    @Override
    public final void onMenuModeChange(final MenuBuilder menu) {
       Toolbar toolbar = (Toolbar) target;
       OverflowPresenter presenter = toolbar.mMenuView.mPresenter;
        if (!((presenter != null) && presenter.isOverflowShowing())) {
            Iterator<MenuProviderEntry> it = toolbar.mMenuHostHelper.mMenuProviders.iterator();
            while (it.hasNext()) {
                it.next().provider.onMenuClosed();
            }
        }
    }
    @Override
    public final boolean onMenuItemSelected(final MenuBuilder menu, MenuItem item) {
        // Item selection is never handled here; the result is always false.
        return false;
    }
    /**
     * Creates key material from spec, wraps it in an enabled entry with a fresh unused id, and
     * appends it to the key collection builder target. The method holds this instance's lock, so
     * choosing the id and inserting the entry cannot interleave with the other synchronized key
     * methods.
     */
    public final void addKey(KeyFormatSpec spec) throws GeneralSecurityException {
        synchronized (this) {
            KeyEntry entry = createKeyWithPrefix(KeyMaterialFactory.newKeyMaterial(spec), spec.prefixKind());
            ProtoBuilder builder = (KeyCollectionBuilder) target;
            builder.ensureMutable();
            ((KeyCollection) builder.instance).addEntry(entry);
        }
    }
    /**
     * Builds an entry holding the material, an id not yet present in the target collection, an
     * enabled mark and the prefix kind. It does not add the entry to the collection; addKey does
     * that.
     */
    public final KeyEntry createKeyWithPrefix(KeyDataMessage material, PrefixKind prefixKind) throws GeneralSecurityException {
        synchronized (this) {
            int keyId;
            synchronized (this) {
                // Random ids are drawn again until containsKeyId reports the id as unused.
                do {
                    keyId = KeyUtil.randomKeyId();
                }
                while (containsKeyId(keyId));
            }
            // UNKNOWN_PREFIX is rejected after the id is chosen but before any entry is built.
            if (prefixKind == PrefixKind.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException("unknown output prefix type");
            }
            ProtoBuilder builder = KeyEntry.newBuilder();
            // ensureMutable is called before every write to the builder's instance.
            builder.ensureMutable();
            ((KeyEntry) builder.instance).setKeyMaterial(material);
            builder.ensureMutable();
            ((KeyEntry) builder.instance).setKeyId(keyId);
            builder.ensureMutable();
            ((KeyEntry) builder.instance).markEnabled();
            builder.ensureMutable();
            ((KeyEntry) builder.instance).setPrefixKind(prefixKind);
            return (KeyEntry) builder.build();
        }
    }
    @Override
    public final void scheduleDelayedCallback(final MenuBuilder menu, PopupMenuItem item) {
        SubmenuPopup popup = (SubmenuPopup) target;
        Handler handler = popup.handler;
        // A null token removes all pending callbacks and messages on this handler, not only those
        // for this menu.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.entries;
        int size = arrayList.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (menu == ((PopupEntry) arrayList.get(i)).menu) {
                index = i;
                break;
            }
        }
        // A menu that is not among the entries schedules nothing.
        if (index == -1) {
            return;
        }
        index++;
        // With three entries and a match at index 2, index becomes 3 and next is null.
        PopupEntry next = (index < arrayList.size()) ? (PopupEntry) arrayList.get(index) : null;
        // Posting with menu as the token lets cancelPendingCallbacks remove exactly these
        // callbacks.
        handler.postAtTime(new HoverTask(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200L);
    }
    @Override
    public final void cancelPendingCallbacks(final MenuBuilder menu, PopupMenuItem item) {
        SubmenuPopup popup = (SubmenuPopup) target;
        popup.handler.removeCallbacksAndMessages(menu);
    }
    /**
     * Linear scan comparing each entry's key id with i; an empty collection returns false. It
     * takes the same lock as addKey, so the scan never overlaps an insertion made through it.
     */
    public final boolean containsKeyId(int i) {
        synchronized (this) {
            Iterator iterator = Collections.unmodifiableList(((KeyCollection) ((KeyCollectionBuilder) target).instance).entries()).iterator();
            while (iterator.hasNext()) {
                if (((KeyEntry) iterator.next()).keyId() == i) {
                    return true;
                }
            }
            return false;
        }
    }
    @Override
    public final String[] getSupportedFeatures() {
        // The two boundary feature names this listener reports as supported.
        return new String[]{"WEB_MESSAGE_LISTENER","WEB_MESSAGE_ARRAY_BUFFER"};
    }
    // Dispatches a page bridge call of the form [action, args...] to the main activity.
    public final void handleBridgeCall(@NonNull JSONArray args) throws JSONException {
        // Calls with a null target, or whose first element is not a string, are ignored without
        // error.
        if (target != null && args.opt(0) instanceof String) {
            String action = args.getString(0);
            switch (action) {
                case "showPleaseWait":
                    // Each case checks the exact element count first and then the element types;
                    // wrong types are ignored silently. The work is posted through runOnUiThread
                    // so that it runs on the activity's UI thread.
                    checkArgCount(args, 2);
                    if ((args.get(1) instanceof String)) {
                        String text = args.getString(1);
                        ActivityHolder holder = (ActivityHolder) target;
                        ((MainActivity) holder.ref).runOnUiThread(
                                new MultiTaskRunnable(holder, text, (byte) 9));
                    }
                    break;
                case "onPagePasswordChanged":
                // Both login events share this path. User and password are forwarded only while
                // the login page is active, a config exists, and the config's URL passes the
                // activity's URL matcher.
                case "onPageLoginSuccess":
                    checkArgCount(args, 3);
                    if ((args.get(1) instanceof String) && (args.get(2) instanceof String)) {
                        final String user = args.getString(1);
                        final String password = args.getString(2);
                        MainActivity activity = (MainActivity) ((ActivityHolder) target).ref;
                        if (activity.loginPageActive) {
                            ConfigClient config = activity.configClient;
                            if (config != null && activity.urlMatcher.isAllowed(config.getUrl())) {
                                activity.runOnUiThread(new CredentialTask(activity,
                                        user,
                                        password,
                                        (byte) 1
                                ));
                            }
                        }
                    }
                    break;
                case "printTicket":
                    checkArgCount(args, 2);
                    // The ticket must be a positive Integer element, so ["printTicket", 0] and
                    // ["printTicket", "5"] both do nothing.
                    if ((args.get(1) instanceof Integer) && (args.getInt(1) > 0)) {
                        int ticket = args.getInt(1);
                        ActivityHolder holder = (ActivityHolder) target;
                        ((MainActivity) holder.ref).runOnUiThread(
                                new TicketTask(holder, ticket, (byte) 0));
                    }
                    break;
                case "onPageLoginSubmit":
                    checkArgCount(args, 3);
                    // Requires a string followed by a boolean; the boolean is passed to
                    // LoginSubmitTask ahead of the string.
                    if ((args.get(1) instanceof String) && (args.get(2) instanceof Boolean)) {
                        String pass = args.getString(1);
                        boolean flag = args.getBoolean(2);
                        ActivityHolder holder = (ActivityHolder) target;
                        ((MainActivity) holder.ref).runOnUiThread(
                                new LoginSubmitTask(holder, flag, pass));
                    }
                    break;
                default:
                    // Every remaining action takes no arguments, so the array must hold only the
                    // action name. The count is checked before the name is matched, so an unknown
                    // action with extra elements also reaches Checks.fail.
                    checkArgCount(args, 1);
                    ActivityHolder holder = (ActivityHolder) target;
                    // Each known action posts an ActivityTask with its own code to the UI thread.
                    // onPageStartLoaded posts a SimpleTask instead, and unknown names do nothing.
                    switch (action) {
                        case "requestPermissionsUpdate":
                            ((MainActivity) holder.ref).runOnUiThread(new ActivityTask(holder, (byte) 0));
                            break;
                        case "exitApp":
                            ((MainActivity) holder.ref).runOnUiThread(new ActivityTask(holder, (byte) 2));
                            break;
                        case "showListVoivodeships":
                            ((MainActivity) holder.ref).runOnUiThread(new ActivityTask(holder, (byte) 6));
                            break;
                        case "requestPermissionsLocation":
                            ((MainActivity) holder.ref).runOnUiThread(new ActivityTask(holder, (byte) 9));
                            break;
                        case "onPageForceUpdate":
                            ((MainActivity) holder.ref).forceUpdateRequested = true;
                            break;
                        case "openSettingsLocation":
                            ((MainActivity) holder.ref).runOnUiThread(new ActivityTask(holder, (byte) 7));
                            break;
                        case "openSettingsInstallFromUnknownSources":
                            ((MainActivity) holder.ref).runOnUiThread(new ActivityTask(holder, (byte) 5));
                            break;
                        case "onPageLoginLoaded":
                            ((MainActivity) holder.ref).runOnUiThread(new ActivityTask(holder, (byte) 1));
                            break;
                        case "openSettingsAppDetails":
                            ((MainActivity) holder.ref).runOnUiThread(new ActivityTask(holder, (byte) 8));
                            break;
                        case "cancelScanWiFi":
                            ((MainActivity) holder.ref).runOnUiThread(new ActivityTask(holder, (byte) 4));
                            break;
                        case "changeLocation":
                            ((MainActivity) holder.ref).runOnUiThread(new ActivityTask(holder, (byte) 3));
                            break;
                        case "onPageStartLoaded":
                            ((MainActivity) holder.ref).runOnUiThread(new SimpleTask((byte) 1));
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }
    // Accepts messages only from the current listener registration and allowed pages.
    @Override
    public final void onPostMessage(WebView wv, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        // Each transferred port is wrapped in a kind-25 ActivityHolder.
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryCasts.castTo(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] portHandlers = webMessageBoundaryInterface.getPorts();
        ActivityHolder[] ports = new ActivityHolder[portHandlers.length];
        for (int i = 0; i < portHandlers.length; i++) {
            ActivityHolder port = new ActivityHolder((byte) 25);
            port.ref = (WebMessagePortBoundaryInterface) BoundaryCasts.castTo(WebMessagePortBoundaryInterface.class, portHandlers[i]);
            ports[i] = port;
        }
        MessageData payload;
        // With payload support, type 0 yields a string, type 1 an array buffer, and any other type
        // a null payload, which ends handling. Without payload support, the plain string data is
        // used.
        if (FeatureFlags.payloadFeature.isSupported()) {
            WebMessagePayloadBoundaryInterface payloadInterface = (WebMessagePayloadBoundaryInterface) BoundaryCasts.castTo(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = payloadInterface.getType();
            if (type != 0) {
                if (type != 1) {
                    payload = null;
                } else {
                    byte[] bytes = payloadInterface.getAsArrayBuffer();
                    payload = new MessageData(bytes);
                }
            } else {
                String string = payloadInterface.getAsString();
                payload = new MessageData(string);
            }
        } else {
            String string = webMessageBoundaryInterface.getData();
            payload = new MessageData(string);
        }

        if (payload != null) {
            JsReplyProxyBoundaryInterface proxy = (JsReplyProxyBoundaryInterface) BoundaryCasts.castTo(JsReplyProxyBoundaryInterface.class, replyProxy);
            // The identity checks below rely on getOrCreatePeer returning the same ReplyProxy for
            // repeated messages on one reply channel.
            ReplyProxy replier = (ReplyProxy) proxy.getOrCreatePeer(
                    () -> new ReplyProxy(proxy)
            );
            BridgeListener listener = ((BridgeListener) target);
            NavigationState state = listener.state;
            // A message is accepted only when the listener's token equals the navigation state's
            // token, it comes from the main frame, and both the sender origin and the WebView's
            // current URL are allowed. Anything else is dropped silently.
            if ((listener.token == state.token) && isMainFrame && (state.isAllowed(sourceOrigin.toString()) && state.isAllowed(wv.getUrl()))) {
                // An array-buffer payload throws IllegalStateException instead of being dropped.
                if (payload.isArrayBuffer) {
                    throw new IllegalStateException("Wrong data accessor type detected. ArrayBuffer expected, but got String");
                }
                String data = (String) payload.content;
                // Null strings and strings longer than 65536 characters are dropped before JSON
                // parsing.
                if ((data != null) && (data.length() <= 65536)) {
                    // Parsing and dispatch share one try block. A JSONException or
                    // IllegalArgumentException raised by either one is swallowed, and the message
                    // is dropped.
                    try {
                        JSONArray array = new JSONArray(data);
                        // The first ["__ready"] binds its reply channel and runs onReady. Later
                        // __ready messages are ignored while replyProxy is set, even when they
                        // arrive on another channel.
                        if ((array.length() == 1) && "__ready".equals(array.opt(0))) {
                            if (state.replyProxy == null) {
                                state.replyProxy = replier;
                                if (state.onReady != null)
                                    state.onReady.run();
                                return;
                            }
                            return;
                        }
                        // ["__offline"] and ordinary bridge calls are honoured only from the bound
                        // channel; messages from any other channel fall through to the silent
                        // return.
                        if ((array.length() == 1) && "__offline".equals(array.opt(0))
                                && (state.replyProxy == replier)) {
                            if (state.onOffline != null)
                                state.onOffline.run();
                            return;
                        }
                        if (state.replyProxy == replier) {
                            if (state.bridge != null)
                                state.bridge.handleBridgeCall(array);
                            return;
                        }
                        return;
                    } catch (JSONException | IllegalArgumentException ignored) {
                    }
                }
            }
        }
    }

    @Override
    public final void onResult(@Nullable Object v) {
        switch (kind){
            case 9: {
                Map result = (Map) v;
                FragmentRegistry store = (FragmentRegistry) target;
                // Names and grant results are paired by position, relying on keySet and values
                // iterating in the same order; e.g. {a=true, b=false} gives grant results [0, -1].
                final String[] permissions = (String[]) result.keySet().toArray(new String[0]);
                ArrayList<Boolean> values = new ArrayList<>(result.values());
                final int[] grantResults = new int[values.size()];
                for (int i = 0; i < values.size(); ++i) grantResults[i] = values.get(i) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;

                // pollFirst removes the head of launchedFragments; an empty queue yields null and
                // only a warning is logged.
                LaunchedFragment launched = (LaunchedFragment) store.launchedFragments.pollFirst();
                if (launched == null) Log.w("FragmentManager", "No permissions were requested for " + this);
                else {
                    final String who = launched.who;
                    // The requesting fragment is found by its who string; if it is no longer
                    // present, the result is dropped with a warning.
                    HostedFragment fragment = store.fragmentStore.findByWho(who);
                    if (fragment == null) Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
                    else fragment.onRequestPermissionsResult(launched.requestCode, permissions, grantResults);
                }
                break;
            }
            default: {
                ResultData result = (ResultData) v;
                ActivityHolder holder = (ActivityHolder) ((HandleBox) target).content;
                // RESULT_OK only checks that the holder is non-null; any other code finishes the
                // LaunchActivity held by the holder.
                if (result.resultCode == Activity.RESULT_OK) {
                    Objects.requireNonNull(holder);
                }
                else ((LaunchActivity) holder.ref).finish();
            }
        }
    }
    public final synchronized HandleBox getKeysetHandle() {
        // Builds the collection builder's current contents into a keyset handle under the instance
        // lock, so the build cannot interleave with addKey.
        return HandleBox.ofKeyset((KeyCollection) ((KeyCollectionBuilder) target).build());
    }
    @Override
    public final Iterator iterator() {
        // Delegates iteration to the target, which must be Iterable.
        return ((Iterable) target).iterator();
    }
    @Nullable
    public TemplateInfo getFallbackTemplate(int i) {
        return null;
    }
    @Nullable
    public TemplateInfo getKeyTemplate(int i) {
        return null;
    }

    @Override
    public final Object lookupValue(@NonNull String key) {
        return ((ValueStore) target).getValue(key, null);
    }
    /**
     * Treats the ArrayList target as alternating name and value entries and removes every pair
     * whose name matches, ignoring case. The list must have even length, otherwise matching a
     * trailing name throws IndexOutOfBoundsException.
     */
    public final void removeNamedPair(final String name) {

        ArrayList pairs = (ArrayList)target;
        for (int i = 0; i < pairs.size(); i += 2) {
            if (name.equalsIgnoreCase((String)pairs.get(i))) {
                // The two removals at i drop the name and then the value that shifted into its
                // place. Stepping back by 2 makes the loop re-check the pair that moved into slot
                // i. E.g. [A,1,a,2,B,3] with name "a" leaves [B,3].
                pairs.remove(i);
                pairs.remove(i);
                i -= 2;
            }
        }
    }
    @Override
    public final View getChildViewAt(int index){
        return ((ChildLayout)target).childAt(index);
    }
    @Override
    public final int getItemCount(){
        return ((ChildLayout)target).startPadding();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset){

    }
}
