/*
 * Supplies an object for a named algorithm.
 */
package unnamed;

public interface InstanceSource {
    Object getInstance(String algorithm);
}
