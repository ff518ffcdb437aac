/*
 * Solver variable holding one float value.
 */
package unnamed;

public final class SystemVariable {
    public float value;
}
