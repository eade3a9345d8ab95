/*
 * The class modifiers that a DeclarationRenderer may print.
 */
package unnamed;

public enum RendererModifier {
    INNER, DATA, INLINE, VALUE, FUN
}
