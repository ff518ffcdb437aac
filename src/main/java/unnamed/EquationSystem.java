/*
 * Solves for layout anchor positions by repeated substitution instead of a general solver.
 * Constraints become rows over SystemVariables, each kept on a WidgetAnchor, stored as equalities
 * or as bounds. solve resets every value to NaN, then fills in unknowns row by row. Results are
 * read back through getAnchorValue, rounded to whole pixels.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Rows are solved one unknown at a time; greater-than rows are bounds that only place a variable
// nothing else determines (at its limit). Strengths are not used.
public final class EquationSystem {
    public final ArrayList<EquationRow> rows = new ArrayList<>();
    public final ArrayList<EquationRow> bounds = new ArrayList<>();

    public static int getAnchorValue(WidgetAnchor anchor) {
        // An anchor with no variable reads as 0, values round half up (12.5 gives 13), and a NaN
        // value, left when nothing fixed the variable, rounds to 0.
        return anchor.variable == null ? 0 : Math.round(anchor.variable.value);
    }

    public final SystemVariable createVariable(WidgetAnchor anchor) {
        // Each anchor gets at most one variable, so every constraint on it shares the same
        // unknown.
        if (anchor.variable == null) {
            anchor.variable = new SystemVariable();
        }
        return anchor.variable;
    }

    public final EquationRow createRow() {
        return new EquationRow();
    }

    public final void addConstraint(EquationRow row) {
        this.rows.add(row);
    }

    public final void addFixedValue(SystemVariable variable, int value) {
        add(this.rows, variable, null, value);
    }

    // variable = other + margin
    public final void addEquality(SystemVariable variable, SystemVariable other, int margin, int strength) {
        add(this.rows, variable, other, margin);
    }

    // variable >= other + margin
    public final void addGreaterThan(SystemVariable variable, SystemVariable other, int margin, int strength) {
        add(this.bounds, variable, other, margin);
    }

    private void add(ArrayList<EquationRow> list, SystemVariable variable, SystemVariable other, int margin) {
        EquationRow row = createRow();
        row.variables.put(variable, 1.0F);
        if (other != null) {
            row.variables.put(other, -1.0F);
        }
        // The margin moves into the constant: a = b + 8 is stored as a - b - 8 = 0.
        row.constant = -margin;
        list.add(row);
    }

    public final void solve() {
        for (ArrayList<EquationRow> list : List.of(this.rows, this.bounds)) {
            for (EquationRow row : list) {
                for (SystemVariable v : row.variables.keySet()) {
                    // Every variable starts unknown, so values from an earlier solve never carry
                    // over.
                    v.value = Float.NaN;
                }
            }
        }
        boolean useBounds = false;
        while (true) {
            boolean solved = false;
            for (EquationRow row : useBounds ? this.bounds : this.rows) {
                SystemVariable unknown = null;
                // Known terms are summed into the row; unknowns with a zero coefficient are
                // ignored.
                float sum = row.constant;
                float coefficient = 0;
                int count = 0;
                for (Map.Entry<SystemVariable, Float> e : row.variables.entrySet()) {
                    SystemVariable v = e.getKey();
                    if (!Float.isNaN(v.value)) {
                        sum += e.getValue() * v.value;
                    } else if (e.getValue() != 0) {
                        unknown = v;
                        coefficient = e.getValue();
                        count++;
                    }
                }
                // Rows with two or more unknowns wait for a later pass, and rows with none are
                // skipped.
                if (count == 1) {
                    // The one unknown takes the value that makes the row zero: for a - b - 8 = 0
                    // with b = 10, sum is -18 and a becomes 18.
                    unknown.value = -sum / coefficient;
                    solved = true;
                }
            }
            // Any progress sends solving back to the equalities. Only when they stall are bounds
            // used, each treated as an equality at its limit. When bounds stall too, solving stops
            // with the remaining variables still NaN.
            if (solved) {
                useBounds = false;
            } else if (useBounds) {
                return;
            } else {
                useBounds = true;
            }
        }
    }
}
