/*
 * Robolectric tests for menu, popup, insets, RecyclerView decoration and swipe-dismiss plumbing,
 * run against stub AppCompat, CoordinatorLayout, RecyclerView and Material classes. The test class
 * is itself the menu provider and records each selection and close in log.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Insets;
import android.view.*;
import android.widget.PopupWindow;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.*;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.behavior.SwipeDismissBehavior;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest implements MenuProviderEntry.Provider {
    Activity a = Robolectric.setupActivity(Activity.class);
    String log = "";
    /**
     * Stays zero for the constructors, then counts drag-helper calls in layouts.
     */
    byte k;

    /**
     * Appends "s" and returns false on the first selection, true from the second onward.
     */
    public boolean onItemSelected() {
        return (log += "s").length() > 1;
    }

    public void onMenuClosed() {
        log += "c";
    }

    void idle(int ms) {
        Shadows.shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void menus() {
        var t = new Toolbar();
        var v = t.mMenuView = new ActionMenuView();
        var e = new MenuProviderEntry();
        e.provider = this;
        // The same provider is registered three times. The expected log "ss" shows selection
        // stopping at the first provider answer of true, before the third registration is asked.
        for (int i = 0; i < 3; i++) t.mMenuHostHelper.mMenuProviders.add(e);
        v.mOnMenuItemClickListener = new SecurePreferences(t, k);
        v.mMenuBuilderCallback = new BridgeHandler(t, k);
        var h = new PopupHost();
        var m = h.menu = new MenuBuilder();
        m.mCallback = new SecurePreferences(v, k);
        assertTrue(m.mCallback.onMenuItemSelected(m, null));
        var s = new PendingShow();
        s.window = new PopupWindow(new View(a), 9, 9);
        s.anchor = a.getWindow().getDecorView();
        h.hostView = new View(a);
        var open = new MultiTaskRunnable(s, h, k, false);
        open.run();
        v.mPresenter = h;
        h.hostView = s.anchor;
        open.run();
        open.run();
        assertTrue(h.shownPopup == s && s.isShowing());
        assertEquals("sscccccc", log);
        var held = new MenuHolder();
        // A proxy Menu that appends the name of each method called, so closeMenu must end with a
        // call to close.
        held.menu = (Menu) java.lang.reflect.Proxy.newProxyInstance(Menu.class.getClassLoader(), new Class<?>[]{Menu.class},
                (x, call, args) -> log += call.getName());
        new SecurePreferences(held, k).closeMenu();
        assertTrue(log.endsWith("close"));

        var p = new SubmenuPopup();
        p.entries.add(new PopupEntry(m));
        p.entries.add(new PopupEntry(null));
        var item = new PopupMenuItem();
        item.submenu = new MenuBuilder();
        var b = new BridgeHandler(p, k);
        b.scheduleDelayedCallback(m, item);
        // Cancelling right after scheduling leaves nothing queued. A menu that no entry holds gets
        // nothing scheduled.
        b.cancelPendingCallbacks(m, item);
        assertFalse(p.handler.hasMessages(0));
        var unknown = new MenuBuilder();
        b.scheduleDelayedCallback(unknown, item);
        assertFalse(p.handler.hasMessages(0, unknown));
        b.scheduleDelayedCallback(m, item);
        idle(200);
        // After 200 ms the delayed callback has run and set the entry after m's to the item's
        // submenu.
        assertEquals(item.submenu, ((PopupEntry) p.entries.get(1)).menu);
    }

    @Test
    public void layouts() {
        var l = new CoordinatorLayout(a);
        var child = new View(a);
        child.setFitsSystemWindows(true);
        l.addView(child);
        var b = new BridgeHandler(l, k);
        var w = InsetsBuilders.newInsetsBuilder();
        InsetsBuilders.setSystemWindowInsets(w, Insets.of(0, 24, 0, 0));
        var i = new InsetsSnapshot(w.build());
        // A top inset of 24 on a fitsSystemWindows child makes the layout keep the insets and draw
        // the status-bar background, so it no longer skips drawing.
        b.applyWindowInsets(l, i);
        assertTrue(l.mLastInsets == i && l.mDrawStatusBarBackground && !l.willNotDraw());
        l.mDrawStatusBarBackground = false;
        // Insets equal to the kept ones change nothing, not even the cleared flag. Consumed insets
        // turn both the background and drawing off.
        b.applyWindowInsets(l, new InsetsSnapshot(w.build()));
        assertTrue(l.mLastInsets == i && !l.mDrawStatusBarBackground);
        b.applyWindowInsets(l, new InsetsSnapshot(WindowInsets.CONSUMED));
        assertTrue(!l.mDrawStatusBarBackground && l.willNotDraw());

        var r = new RecyclerView(a);
        var v = new View(a);
        r.addView(v);
        var p = (ChildParams) v.getLayoutParams();
        p.decorInsets.set(2, 0, 3, 0);
        p.setMargins(4, 0, 5, 0);
        v.layout(20, 0, 50, 9);
        b = new BridgeHandler(r, k);
        // Decorated left is 20 - 2 - 4 = 14 and decorated right is 50 + 3 + 5 = 58, so decor
        // insets and margins both count: 14 + 58 = 72.
        assertEquals(72, b.getDecoratedLeft(v) + b.getDecoratedRight(v));
        b.removeRecyclerChildAt(0);
        a.getApplicationInfo().flags |= 1 << 22; // supports RTL
        var s = new SwipeDismissBehavior();
        b = new BridgeHandler(s, k);
        for (int n = 0; n < 4; n++) {
            v.layout(0, 0, 30, 9);
            v.setLayoutDirection(n / 2);
            s.swipeDirection = n % 2;
            assertTrue(b.applySwipeDismiss(v));
            // For width 30, LTR with direction 0 and RTL with direction 1 end at +30, and the
            // other two cases end at -30. The layout direction mirrors the swipe.
            assertEquals(n % 3 == 0 ? 30 : -30, v.getLeft() + v.getAlpha(), 0);
        }
        a.setContentView(v);
        // Answers true twice and false on the third call, so settling repeats until the helper
        // stops and k ends at 3.
        s.viewDragHelper = d -> ++k < 3;
        new MultiTaskRunnable(s, v, false).run();
        idle(1000);
        assertEquals(3, k);
    }
}
