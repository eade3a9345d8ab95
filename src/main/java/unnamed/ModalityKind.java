/*
 * Whether a declaration can be subclassed or overridden.
 */
package unnamed;

public enum ModalityKind {
    FINAL, SEALED, OPEN, ABSTRACT
}
