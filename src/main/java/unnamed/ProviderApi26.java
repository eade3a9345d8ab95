/*
 * The provider that a kind 1 TypedHolder picks on API 26 and later; it keeps the holder that
 * built it so that it can call back into it.
 */
package unnamed;

public class ProviderApi26 {
    public final TypedHolder holder;

    public ProviderApi26(TypedHolder holder) {
        this.holder = holder;
    }
}
