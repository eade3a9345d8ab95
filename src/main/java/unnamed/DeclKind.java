/*
 * The kind of a class declaration; TypedHolder maps the ordinals 0 to 5 to their keywords.
 */
package unnamed;

public enum DeclKind {
    CLASS, INTERFACE, ENUM_CLASS, ENUM_ENTRY, ANNOTATION_CLASS, OBJECT;

    /** An object or an enum entry has exactly one instance, and so no constructor to show. */
    public boolean isSingleton() {
        return this == OBJECT || this == ENUM_ENTRY;
    }
}
