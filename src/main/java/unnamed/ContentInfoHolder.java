/*
 * Wraps the kind 19 TypedHolder that a ContentInfo builder built.
 */
package unnamed;

public class ContentInfoHolder {
    public final TypedHolder holder;

    public ContentInfoHolder(TypedHolder holder) {
        this.holder = holder;
    }
}
