/*
 * Robolectric tests for text and layout helpers: text direction from the first strong character,
 * and a guideline placed by percent, begin, end or margin through an equation solve. They also
 * cover an edge shadow strip drawn through a canvas transform, animator listeners that fade, scale
 * and keep a paused transition alpha, typefaces delivered by callbacks to a width cache, and a
 * shape read from a style resource.
 */
package unnamed;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.*;
import android.view.View;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.widnet.webqueue.android.R;

@RunWith(RobolectricTestRunner.class)
public class TextLayoutTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void directionFromFirstStrongCharacter() {
        DirectionHeuristic ltr = new DirectionHeuristic(new EngineSpec(), false);
        assertFalse(ltr.isRtl("1abc", 4));
        assertTrue(ltr.isRtl("1\u05d0a", 3));
        assertTrue(ltr.isRtl("\u202bx", 2));
        assertFalse(ltr.isRtl("\u202ax\u05d0", 3));
        // Only "12 " is examined, which has no strong character, so the default passed to the
        // constructor (true) is returned. With a null EngineSpec the default wins even over "abc".
        assertTrue(new DirectionHeuristic(new EngineSpec(), true).isRtl("12 a", 3));
        assertTrue(new DirectionHeuristic((EngineSpec) null, true).isRtl("abc", 3));
        // A count past the text's length (3 for "ab") is refused.
        assertThrows(IllegalArgumentException.class, () -> ltr.isRtl("ab", 3));
    }

    /**
     * Adds the parent before the guideline, solves, then copies the solved position back into g.
     * Each call uses a fresh EquationSystem.
     */
    static GuidelineWidget solve(LayoutWidget parent, GuidelineWidget g) {
        EquationSystem s = new EquationSystem();
        parent.addToSolver(s, false);
        g.addToSolver(s, false);
        s.solve();
        g.updateFromSolver(s, false);
        return g;
    }

    @Test
    public void guidelineInParent() {
        LayoutWidget parent = new LayoutWidget();
        parent.setWidth(800);
        parent.setHeight(600);
        GuidelineWidget g = new GuidelineWidget();
        g.parent = parent;
        g.setOrientation(1);
        g.percent = 0.25F;
        // Vertical (orientation 1) at 25% of width 800 gives x 200, spanning the parent's full
        // height of 600.
        assertEquals(200, solve(parent, g).x);
        assertEquals(600, g.getHeight());
        assertSame(g.leftAnchor, g.getAnchor(4));
        g.setOrientation(0);
        // Horizontal at 25% of 600 gives y 150. Then end 100 overrides the percent (600 - 100 =
        // 500), begin 50 overrides end, and setMargin(30) puts the guideline at 30.
        assertEquals(150, solve(parent, g).y);
        g.end = 100;
        assertEquals(500, solve(parent, g).y);
        g.begin = 50;
        assertEquals(50, solve(parent, g).y);
        g.setMargin(30);
        assertEquals(30, solve(parent, g).y);
    }

    @Test
    public void edgeShadowStrip() {
        RectF r = new RectF();
        Matrix m = new Matrix();
        // Records the last concatenated matrix and maps each drawn rect through it, so r ends up
        // holding the strip in canvas coordinates.
        Canvas c = new Canvas() {
            public void concat(Matrix matrix) {
                m.set(matrix);
            }

            public void drawRect(RectF rect, Paint paint) {
                m.mapRect(r, rect);
            }
        };
        LineOperation edge = new LineOperation();
        edge.x = 2;
        edge.y = 26;
        // An edge from (2,10) to (2,26) points straight down, giving angle 90. Drawn with size 4,
        // the strip spans x 2 to 6 over y 10 to 26, and the save count is back to 1 afterwards.
        EdgeShadowOperation op = new EdgeShadowOperation(edge, 2, 10);
        assertEquals(90, op.angle(), 0);
        op.draw(new Matrix(), new ShadowPainter(), 4, c);
        assertEquals(new RectF(2, 10, 6, 26), r);
        assertEquals(1, c.getSaveCount());
    }

    @Test
    public void fadeScaleAndPausedAlpha() {
        View v = new View(app);
        AnimatedViewDelegate d = new AnimatedViewDelegate();
        d.view = v;
        ValueAnimator a = ValueAnimator.ofFloat(0, 1);
        // A null interpolator makes the animator linear, so the fraction is the animated value:
        // code 0 sets alpha to it and code 1 sets scaleY.
        a.setInterpolator(null);
        a.addUpdateListener(new FadeScaleUpdateListener(d, (byte) 0));
        a.setCurrentFraction(0.25F);
        assertEquals(0.25F, v.getAlpha(), 0);
        a.addUpdateListener(new FadeScaleUpdateListener(d, (byte) 1));
        a.setCurrentFraction(0.5F);
        assertEquals(0.5F, v.getScaleY(), 0);
        ViewAlphaListener l = new ViewAlphaListener(v);
        v.setTransitionAlpha(0.4F);
        // Pausing keeps the transition alpha in a view tag and resuming clears it. The animation
        // holds a hardware layer while it runs; an end in reverse keeps 0.4, while a forward end
        // or a cancel resets the alpha to 1.
        l.onTransitionPause();
        assertEquals(0.4F, v.getTag(R.id.transition_pause_alpha));
        l.onTransitionResume();
        assertNull(v.getTag(R.id.transition_pause_alpha));
        l.onAnimationStart(a);
        assertEquals(View.LAYER_TYPE_HARDWARE, v.getLayerType());
        l.onAnimationEnd(a, true);
        assertEquals(View.LAYER_TYPE_NONE, v.getLayerType());
        assertEquals(0.4F, v.getTransitionAlpha(), 0);
        l.onAnimationEnd(a);
        assertEquals(1, v.getTransitionAlpha(), 0);
        v.setTransitionAlpha(0.2F);
        l.onAnimationCancel(a);
        assertEquals(1, v.getTransitionAlpha(), 0);
    }

    @Test
    public void fontsReachTheText() {
        TextAnimationHelper h = new TextAnimationHelper();
        FontRequestCallback font = new FontRequestCallback(new SecurePreferences(h, (byte) 0), Typeface.SERIF);
        TextWidthCache cache = h.cache;
        // Before any typeface arrives, both strings measure the same. Afterwards, measure matches
        // the paint's own measureText.
        assertEquals(cache.measure("abc"), cache.measure("abcdef"), 0);
        Callback toFont = new CallbackDispatcher(new DialogController(font, (byte) 0), (byte) 0);
        toFont.accept(null);
        assertSame(Typeface.SERIF, cache.paint.getTypeface());
        assertEquals(cache.paint.measureText("abcdef"), cache.measure("abcdef"), 0);
        font.onFontRetrievalFailed(-3);
        assertFalse(cache.dirty);
        List<Object> seen = new ArrayList<>();
        // Code 1 hands an outcome to every callback pending under "k". Only the first outcome for
        // the key reaches them, so the SANS_SERIF one is seen by nobody.
        PendingRequests.pending.put("k", new ArrayList<>(List.<Callback>of(seen::add, toFont)));
        Outcome loaded = new Outcome(Typeface.MONOSPACE);
        new CallbackDispatcher("k", (byte) 1).accept(loaded);
        new CallbackDispatcher("k", (byte) 1).accept(new Outcome(Typeface.SANS_SERIF));
        assertEquals(List.of(loaded), seen);
        assertSame(Typeface.MONOSPACE, cache.paint.getTypeface());
        new MultiTaskRunnable(new SecurePreferences(font, (byte) 0), Typeface.SERIF, (byte) 4, false).run();
        assertSame(Typeface.SERIF, cache.paint.getTypeface());
        // Once cancelled, a retrieved font is ignored and SERIF stays.
        font.cancelled = true;
        font.onFontRetrieved(Typeface.SANS_SERIF, false);
        assertSame(Typeface.SERIF, cache.paint.getTypeface());
        int[] n = {0};
        List<InitCallback> init = List.of(() -> n[0]++, () -> n[0]++);
        new CallbackRunner(init, 1, null).run();
        new CallbackRunner(init, 2, new Exception()).run();
        assertEquals(2, n[0]);
    }

    @Test
    public void calendarItemStyle() {
        SecurePreferences s = SecurePreferences.fromStyle(app, R.style.CalendarItem);
        // The CalendarItem style yields a ShapeModel with corner size 8. Style id 0, or a Rect
        // whose right (-1) lies left of its left, is refused.
        assertEquals(8, ((ShapeModel) s.store).cornerSize.size, 0);
        assertThrows(IllegalArgumentException.class, () -> SecurePreferences.fromStyle(app, 0));
        assertThrows(IllegalArgumentException.class, () -> new SecurePreferences(null, null, null, 0, null, new Rect(0, 0, -1, 0)));
    }
}
