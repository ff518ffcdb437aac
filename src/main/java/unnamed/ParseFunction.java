/*
 * Holds one kind byte and nothing else.
 */
package unnamed;

public final class ParseFunction {
    public final byte kind;

    public ParseFunction(byte kind) {
        this.kind = kind;
    }
}
