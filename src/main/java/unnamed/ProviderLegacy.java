/*
 * The provider that a kind 1 TypedHolder picks below API 26; it keeps the holder that built it.
 */
package unnamed;

public class ProviderLegacy {
    public final TypedHolder holder;

    public ProviderLegacy(TypedHolder holder) {
        this.holder = holder;
    }
}
