/*
 * Joins the elements of a collection into text, each turned into text by a transform. The last
 * argument is the mask of defaulted arguments that Kotlin passes; a null prefix or postfix is
 * written as nothing.
 */
package unnamed;

import java.util.Collection;
import java.util.function.Function;

public final class CollectionJoins {
    private CollectionJoins() {
    }

    public static StringBuilder joinTo(Collection<?> items, StringBuilder sb, String separator, String prefix,
            String postfix, Function<Object, String> transform, int defaults) {
        sb.append(prefix == null ? "" : prefix);
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) {
                sb.append(separator);
            }
            sb.append(transform.apply(item));
        }
        return sb.append(postfix == null ? "" : postfix);
    }

    public static String joinToString(Collection<?> items, String separator, String prefix, String postfix,
            Function<Object, String> transform, int defaults) {
        return joinTo(items, new StringBuilder(), separator, prefix, postfix, transform, defaults).toString();
    }
}
