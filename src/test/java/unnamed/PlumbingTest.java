/*
 * Robolectric tests that build the app's dispatch objects, each from a target and a byte code, and
 * check what reaches the target. One test covers queued activity and permission results going to
 * launched fragments, name/value pair removal and value lookup. The other covers activity
 * lifecycle steps, hiding an awaited item's view and a typeface passing through a chain of
 * wrappers into a text paint.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {
    String log = "";
    /**
     * Never assigned, so every constructor given k receives code 0.
     */
    byte k;

    @Test
    public void resultsAndPairs() {
        var r = new FragmentRegistry();
        var got = new ArrayList<String>();
        var a = new HostedFragment() {
            public void onActivityResult(int q, int c, Intent d) { got.add(q + "," + c); }
            public void onRequestPermissionsResult(int q, String[] p, int[] g) { got.add(q + p[0] + g[0]); }
        };
        r.fragmentStore = who -> "a".equals(who) ? a : null;
        int q = 0;
        // "aabc".split("") gives a, a, b, c, which are queued with request codes 0 to 3.
        for (String who : "aabc".split("")) r.launchedFragments.add(new LaunchedFragment(who, q++));
        // Each round takes the oldest queued entry for the activity result and the next one for
        // the permission result. Round one reaches fragment a twice, round two finds no fragment
        // for b or c and logs them, and round three finds the queue empty.
        for (int i = 0; i < 3; i++) {
            new SecurePreferences(r, k).onActivityResult(new ResultData(-1, null));
            new BridgeHandler(r, (byte) 9).onResult(Map.of("p", true));
        }
        ShadowLog.getLogsForTag("FragmentManager").forEach(l -> log += l.msg + ";");
        assertTrue(log.matches("Intent.* b;Perm.* c;No I.*;No p.*;"));
        assertEquals(List.of("0,-1", "1p0"), got);
        var pairs = new BridgeHandler((byte) 10);
        // The raw list holds names and values alternately. Removing "host" must drop both the Host
        // and HOST pairs regardless of case.
        Collections.addAll((List) pairs.target, "Host", "a", "HOST", "b", "Accept", "c");
        pairs.removeNamedPair("host");
        assertEquals("Accept", pairs.iterator().next());
        var store = new ValueStore();
        store.values.put("k", 1);
        assertEquals(1, new BridgeHandler(store, k).lookupValue("k"));
    }

    @Test
    public void runnables() {
        var c = Robolectric.buildActivity(Activity.class).setup();
        var a = c.get();
        var cb = new ActivityCallbacks();
        a.getApplication().registerActivityLifecycleCallbacks(cb);
        new MultiTaskRunnable(cb, a, (byte) 1, false).run();
        // Code 3 with the activity thread and token stops the activity, as mStopped shows.
        new MultiTaskRunnable(a.getActivityThread(), a.getActivityToken(), (byte) 3, false).run();
        assertTrue(ReflectionHelpers.getField(a, "mStopped"));
        new MultiTaskRunnable(a.getApplication(), cb, (byte) 2, false).run();
        c.destroy();
        assertSame(a, cb.currentActivity);
        var item = new ItemRef();
        item.owner = new HostedFragment();
        item.owner.view = new View(a);
        item.state = 2;
        var awaiting = new ArrayList<>(List.of(item));
        // An item in state 2 is taken off the awaiting list and its owner's view is set to GONE.
        new MultiTaskRunnable(new ItemController(), awaiting, item).run();
        assertTrue(awaiting.isEmpty() && item.owner.view.getVisibility() == View.GONE);
        var text = new TextAnimationHelper();
        var font = new DialogController(new FontRequestCallback(new SecurePreferences(text, k), Typeface.MONOSPACE), k);
        new MultiTaskRunnable(new CallbackDispatcher(font, k), null, (byte) 11, false).run();
        assertSame(Typeface.MONOSPACE, text.cache.paint.getTypeface());
    }
}
