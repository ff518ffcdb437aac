/*
 * Wraps WindowInsets through InsetsImpl and exposes the top system-window inset; two snapshots are
 * equal when their wrapped insets are equal.
 */
package unnamed;

import android.view.WindowInsets;

public final class InsetsSnapshot {
    public final InsetsImpl impl;

    public InsetsSnapshot(WindowInsets insets) {
        impl = new InsetsImpl(insets);
    }

    public int topInset() {
        return impl.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InsetsSnapshot && impl.insets.equals(((InsetsSnapshot) o).impl.insets);
    }
}
