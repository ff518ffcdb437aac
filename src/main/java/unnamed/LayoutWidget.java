/*
 * Layout widget whose four edges come from its own position and size rather than from the solver.
 * Callers set x, y, width and height, and addToSolver then pins each edge anchor to a constant in
 * the equation system. updateFromSolver reads nothing back, and the widget reports itself as never
 * resolved and never allowed in a barrier.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

// A widget of fixed position and size; getAnchor takes 2 = left, 3 = top, 4 = right, 5 = bottom.
public class LayoutWidget {
    public final WidgetAnchor leftAnchor = new WidgetAnchor();
    public final WidgetAnchor topAnchor = new WidgetAnchor();
    /**
     * The order is left, top, right, bottom; getAnchor and addToSolver both index into it by that
     * order.
     */
    public final WidgetAnchor[] anchorArray = {leftAnchor, topAnchor, new WidgetAnchor(), new WidgetAnchor()};
    /**
     * ArrayList copies the array's elements, so this list and anchorArray hold the same anchors
     * but can be changed independently.
     */
    public final ArrayList<WidgetAnchor> anchors = new ArrayList<>(Arrays.asList(anchorArray));
    public LayoutWidget parent;
    public final int[] dimensionBehaviours = new int[2];
    public int x;
    public int y;
    public int width;
    public int height;

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public WidgetAnchor getAnchor(int type) {
        // Shifts the type by 2, so 4 (right) reads index 2; a type outside 2 to 5 throws
        // ArrayIndexOutOfBoundsException.
        return this.anchorArray[type - 2];
    }

    public void addToSolver(EquationSystem system, boolean optimize) {
        // Right and bottom are derived: x 10 with width 30 pins the right edge at 40.
        int[] values = {this.x, this.y, this.x + this.width, this.y + this.height};
        for (int i = 0; i < 4; i++) {
            system.addFixedValue(system.createVariable(this.anchorArray[i]), values[i]);
        }
    }

    // Position and size are fixed, so the solver has nothing to give back.
    public void updateFromSolver(EquationSystem system, boolean optimize) {
    }

    public boolean allowedInBarrier() {
        return false;
    }

    public boolean isHorizontallyResolved() {
        return false;
    }

    public boolean isVerticallyResolved() {
        return false;
    }
}
