/*
 * The names of built-in types that the renderer tests for.
 */
package unnamed;

public final class BuiltInNames {
    public static final String UNIT = "Unit";

    private BuiltInNames() {
    }
}
