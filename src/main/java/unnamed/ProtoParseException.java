/*
 * Thrown when a key format's bytes do not have the expected layout.
 */
package unnamed;

public final class ProtoParseException extends Exception {
}
