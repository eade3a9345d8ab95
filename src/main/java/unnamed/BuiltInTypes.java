/*
 * Tests a type against the built-in types Nothing, Any and others by name.
 */
package unnamed;

public final class BuiltInTypes {
    private BuiltInTypes() {
    }

    public static boolean isNothing(TypeRef type) {
        return isConstructedFrom(type, "Nothing") && !type.nullable;
    }

    public static boolean isAnyOrNullableAny(TypeRef type) {
        return isConstructedFrom(type, "Any");
    }

    public static boolean isConstructedFrom(TypeRef type, String name) {
        return type.name.equals(name);
    }
}
