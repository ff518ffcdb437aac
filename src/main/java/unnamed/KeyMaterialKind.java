/*
 * Kinds of key material that a key data message can declare.
 */
package unnamed;

public enum KeyMaterialKind {
    SYMMETRIC, REMOTE
}
