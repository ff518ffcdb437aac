/*
 * An empty interface that declares no methods, so it only marks types.
 */
package unnamed;

public interface TextHost {
}
