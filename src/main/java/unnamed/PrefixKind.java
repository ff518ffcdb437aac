/*
 * Output prefix kinds that a key entry can carry.
 */
package unnamed;

public enum PrefixKind {
    UNKNOWN_PREFIX, RAW
}
