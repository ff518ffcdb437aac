/*
 * One linear row: coefficients keyed by variable, plus a constant.
 */
package unnamed;

import java.util.HashMap;

// sum(coefficient * variable) + constant = 0.
public final class EquationRow {
    public final HashMap<SystemVariable, Float> variables = new HashMap<>();
    public float constant;
}
