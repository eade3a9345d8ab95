/*
 * A factory that serves several loaders.
 */
package unnamed;

public class MultiLoaderFactory {
}
