/*
 * Holds an optional final integer: setFinalValue stores it and raises hasFinalValue, while
 * getFinalValue returns the field and gives 0 if the value was never set.
 */
package unnamed;

public final class WidgetAnchor {
    public boolean hasFinalValue;
    public int finalValue;
    public SystemVariable variable;

    public final void setFinalValue(int value) {
        this.finalValue = value;
        this.hasFinalValue = true;
    }

    public final int getFinalValue() {
        return this.finalValue;
    }
}
