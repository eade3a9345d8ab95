/*
 * Creates a loader for a factory that serves several loaders.
 */
package unnamed;

public interface LoaderFactory {
    Loader createLoader(MultiLoaderFactory factory);
}
