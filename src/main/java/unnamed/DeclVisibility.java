/*
 * Where a declaration can be seen from.
 */
package unnamed;

public enum DeclVisibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE
}
