package unnamed;

// The swipe's drag helper: advanceSettling moves the settling view one step, true while it still moves.
public interface ResponseBodyInput {
    boolean advanceSettling();
}
