/*
 * A named declaration with its annotations, context receivers, visibility and modality, and the
 * declaration that contains it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The name is fixed at construction, while the lists and flags can be changed by callers
 * afterwards.
 */
public class Declaration {
    public final DeclName name;
    /**
     * Annotation names are stored without '@'; renderAnnotations adds it when writing.
     */
    public final List<String> annotations = new ArrayList<>();
    public final List<TypeRef> contextReceivers = new ArrayList<>();
    /**
     * Each declaration starts as public and final; ClassDecl switches interfaces to ABSTRACT.
     */
    public DeclVisibility visibility = DeclVisibility.PUBLIC;
    public ModalityKind modality = ModalityKind.FINAL;
    public boolean external;
    /**
     * Null for a top-level declaration; implicitModality then takes FINAL as the default.
     */
    public Declaration containingDeclaration;

    public Declaration(String name) {
        this.name = new DeclName(name);
    }

    public DeclName getName() {
        return name;
    }

    public Declaration getContainingDeclaration() {
        return containingDeclaration;
    }

    public DeclVisibility getVisibility() {
        return visibility;
    }

    public ModalityKind getModality() {
        return modality;
    }

    public List<TypeRef> getContextReceivers() {
        return contextReceivers;
    }
}
