/*
 * Key statuses, of which ENABLED is the only one.
 */
package unnamed;

public enum StatusCode {
    ENABLED
}
