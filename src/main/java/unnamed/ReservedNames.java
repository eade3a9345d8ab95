/*
 * Names that the compiler gives to declarations written without one.
 */
package unnamed;

public final class ReservedNames {
    public static final DeclName NO_NAME = new DeclName("<no name provided>");

    private ReservedNames() {
    }
}
