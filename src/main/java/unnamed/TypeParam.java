/*
 * A type parameter with its upper bounds; the first bound is written in the brackets, the others
 * in the where clause.
 */
package unnamed;

import java.util.List;

public final class TypeParam {
    public final String name;
    public final List<TypeRef> upperBounds;

    public TypeParam(String name, List<TypeRef> upperBounds) {
        this.name = name;
        this.upperBounds = upperBounds;
    }
}
