/*
 * A class, interface, enum, enum entry, annotation class or object, with its modifiers, type
 * parameters, primary constructor and supertypes. A class is its own type constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ClassDecl extends Declaration {
    public final DeclKind kind;
    public final List<TypeParam> typeParameters = new ArrayList<>();
    public final List<TypeRef> supertypes = new ArrayList<>();
    public boolean inner;
    public boolean data;
    public boolean inline;
    public boolean value;
    public boolean fun;
    public boolean companionObject;
    public ConstructorDecl primaryConstructor;

    public ClassDecl(String name, DeclKind kind) {
        super(name);
        this.kind = kind;
        if (kind == DeclKind.INTERFACE) {
            modality = ModalityKind.ABSTRACT;
        }
    }

    public DeclKind getKind() {
        return kind;
    }

    public boolean isInner() {
        return inner;
    }

    public boolean isData() {
        return data;
    }

    public boolean isInline() {
        return inline;
    }

    public boolean isValue() {
        return value;
    }

    public boolean isFun() {
        return fun;
    }

    public boolean isCompanionObject() {
        return companionObject;
    }

    public List<TypeParam> getDeclaredTypeParameters() {
        return typeParameters;
    }

    public ConstructorDecl getPrimaryConstructor() {
        return primaryConstructor;
    }

    /** The type that the class's own type parameters give, as in Foo<T>. */
    public TypeRef getDefaultType() {
        List<TypeRef> arguments = new ArrayList<>();
        for (TypeParam parameter : typeParameters) {
            arguments.add(new TypeRef(parameter.name, List.of(), false));
        }
        return new TypeRef(name.identifier, arguments, false);
    }

    public ClassDecl getTypeConstructor() {
        return this;
    }

    public List<TypeRef> getSupertypes() {
        return supertypes;
    }
}
