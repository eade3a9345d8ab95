/*
 * Transforms for CollectionJoins; PARAMETER_MAPPER writes a value parameter as its name.
 */
package unnamed;

import java.util.function.Function;

public final class Transforms {
    public static final Function<Object, String> PARAMETER_MAPPER = p -> ((ValueParam) p).getName().identifier;

    private Transforms() {
    }
}
