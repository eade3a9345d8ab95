/*
 * A loader that a LoaderFactory creates.
 */
package unnamed;

public interface Loader {
}
