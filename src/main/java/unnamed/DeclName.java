/*
 * The name of a declaration, compared by value.
 */
package unnamed;

/**
 * The identifier decides both equals and hashCode, so two DeclNames with the same text are equal
 * and work as one map key.
 */
public final class DeclName {
    public final String identifier;

    public DeclName(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object other) {
        // A null identifier would make equals and hashCode throw NullPointerException.
        return other instanceof DeclName && identifier.equals(((DeclName) other).identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }
}
