package unnamed;

public final class TextDirections {
    // Left to right, no algorithm.
    public static final DirectionHeuristic DEFAULT = new DirectionHeuristic(null, false);
}
