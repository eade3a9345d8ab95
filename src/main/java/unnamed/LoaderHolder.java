/*
 * A loader of a given kind over the helper it loads with.
 */
package unnamed;

public class LoaderHolder implements Loader {
    public final int kind;
    public final TypedHelper helper;

    public LoaderHolder(int kind, TypedHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }
}
