/*
 * A small helper object of a given kind, such as the frame cache that animated backends share.
 */
package unnamed;

public class TypedHelper {
    public final int kind;

    public TypedHelper(int kind) {
        this.kind = kind;
    }
}
