/*
 * Endpoint of a straight path segment.
 */
package unnamed;

// A path segment drawn to (x, y).
public final class LineOperation {
    public float x;
    public float y;
}
