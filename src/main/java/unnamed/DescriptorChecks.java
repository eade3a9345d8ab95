/*
 * Questions about declarations that look at more than one of their properties.
 */
package unnamed;

public final class DescriptorChecks {
    private DescriptorChecks() {
    }

    public static boolean isCompanionObject(ClassDecl classifier) {
        return classifier.getKind() == DeclKind.OBJECT && classifier.isCompanionObject();
    }
}
