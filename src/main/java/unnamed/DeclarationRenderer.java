/*
 * Writes declarations in their source form. TypedHolder drives the order of the parts; each helper
 * here appends one part, followed by a space where another part follows it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DeclarationRenderer {
    /**
     * formatName puts names that are in this set in backticks, so a parameter named "fun" is
     * written as `fun`.
     */
    private static final Set<String> KEYWORDS = Set.of("as", "break", "class", "continue", "do", "else",
            "false", "for", "fun", "if", "in", "interface", "is", "null", "object", "package", "return",
            "super", "this", "throw", "true", "try", "typealias", "val", "var", "when", "while");

    /**
     * renderVisibility casts options.renderDefaultVisibility.value to Boolean, so that value must
     * be a non-null Boolean.
     */
    public final RendererOptions options = new RendererOptions();
    public final Set<RendererModifier> modifiers = EnumSet.allOf(RendererModifier.class);
    /**
     * When true, renderProperty skips everything before the name and writes only name, type and
     * where clause.
     */
    public boolean startFromName;
    public boolean verbose;
    /**
     * When true, renderReceiverAfterName appends " on Type" for a function with an extension
     * receiver.
     */
    public boolean receiverAfterName;

    public boolean getStartFromName() {
        return startFromName;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public Set<RendererModifier> getModifiers() {
        return modifiers;
    }

    public void renderContextReceivers(StringBuilder sb, List<TypeRef> receivers) {
        // Nothing is written for no receivers; otherwise the result is "context(A, B) " with its
        // trailing space, each receiver turned into text by RendererLambda.
        if (!receivers.isEmpty()) {
            CollectionJoins.joinTo(receivers, sb, ", ", "context(", ") ", new RendererLambda(this, 1), 0);
        }
    }

    public void renderAnnotations(StringBuilder sb, Object declaration, AnnotationUseSite useSite) {
        // The cast needs a Declaration; each annotation is written as "@Name " or, with a use
        // site, as "@receiver:Name ".
        for (String annotation : ((Declaration) declaration).annotations) {
            sb.append('@');
            if (useSite != null) {
                sb.append(useSite.name().toLowerCase(Locale.ROOT)).append(':');
            }
            sb.append(annotation).append(' ');
        }
    }

    /** Returns whether anything was written; public is left out when renderDefaultVisibility is off. */
    public boolean renderVisibility(DeclVisibility visibility, StringBuilder sb) {
        // With renderDefaultVisibility false, PUBLIC writes nothing and returns false, while
        // PRIVATE still writes "private " and returns true.
        if (!(Boolean) options.renderDefaultVisibility.value && visibility == DeclVisibility.PUBLIC) {
            return false;
        }
        renderModifier(sb, true, visibility.name().toLowerCase(Locale.ROOT));
        return true;
    }

    /** Writes the modality only when it differs from the one the declaration has by default. */
    public void renderModality(ModalityKind modality, StringBuilder sb, ModalityKind implicit) {
        // For example, a FINAL member of an interface, whose implicit modality is ABSTRACT, gets
        // "final ", while a FINAL member of a class gets nothing.
        renderModifier(sb, modality != implicit, modality.name().toLowerCase(Locale.ROOT));
    }

    /** An interface's members and an interface itself are abstract by default; anything else is final. */
    public static ModalityKind implicitModality(Declaration container) {
        // A null container fails the instanceof test, so a top-level declaration takes FINAL.
        return container instanceof ClassDecl && ((ClassDecl) container).getKind() == DeclKind.INTERFACE
                ? ModalityKind.ABSTRACT : ModalityKind.FINAL;
    }

    public void renderMemberModifiers(Declaration declaration, StringBuilder sb) {
        renderModifier(sb, declaration.external, "external");
    }

    public void renderModifier(StringBuilder sb, boolean value, String modifier) {
        // Every written modifier ends with a space, which lets the next part be appended directly.
        if (value) {
            sb.append(renderKeyword(modifier)).append(' ');
        }
    }

    public String renderKeyword(String keyword) {
        return keyword;
    }

    public static void renderSpaceIfNeeded(StringBuilder sb) {
        // An empty builder also gets a space, as does any builder not already ending in one.
        if (sb.length() == 0 || sb.charAt(sb.length() - 1) != ' ') {
            sb.append(' ');
        }
    }

    public void renderName(Declaration declaration, StringBuilder sb, boolean rootRenderedElement) {
        sb.append(formatName(declaration.getName(), rootRenderedElement));
    }

    /** Quotes a name in backticks when it is a keyword or not a plain identifier; special names stay. */
    public String formatName(DeclName name, boolean rootRenderedElement) {
        String identifier = name.identifier;
        if (identifier.startsWith("<")) {
            return identifier;
        }
        // "greet" stays as it is, while "fun" (a keyword) and "my name" (not an identifier) are
        // wrapped in backticks.
        boolean plain = identifier.matches("[A-Za-z_][A-Za-z0-9_]*") && !KEYWORDS.contains(identifier);
        return plain ? identifier : "`" + identifier + "`";
    }

    public void renderTypeParameters(StringBuilder sb, List<TypeParam> typeParameters, boolean withSpace) {
        if (typeParameters.isEmpty()) {
            return;
        }
        // Only the first upper bound is written inline, as in "<T : Comparable<T>>"; any further
        // bounds go to renderWhereSuffix.
        CollectionJoins.joinTo(typeParameters, sb, ", ", "<", ">", p -> {
            TypeParam parameter = (TypeParam) p;
            return parameter.upperBounds.isEmpty() ? parameter.name
                    : parameter.name + " : " + renderType(parameter.upperBounds.get(0));
        }, 0);
        if (withSpace) {
            sb.append(' ');
        }
    }

    /** In verbose mode, an inner class notes the type parameters it captures from its outer class. */
    public void renderCapturedTypeParameters(ClassDecl classifier, StringBuilder sb) {
        Declaration outer = classifier.getContainingDeclaration();
        if (verbose && classifier.isInner() && outer instanceof ClassDecl
                && !((ClassDecl) outer).typeParameters.isEmpty()) {
            CollectionJoins.joinTo(((ClassDecl) outer).typeParameters, sb, ", ", " /*captured type parameters: ", "*/",
                    p -> ((TypeParam) p).name, 0);
        }
    }

    public void renderValueParameters(StringBuilder sb, List<ValueParam> parameters, boolean synthesizedParameterNames) {
        sb.append('(');
        for (int i = 0; i < parameters.size(); i++) {
            ValueParam parameter = parameters.get(i);
            sb.append(i > 0 ? ", " : "");
            renderAnnotations(sb, parameter, null);
            // For a vararg the element type is written instead of the parameter's own type, giving
            // "vararg xs: Int".
            renderModifier(sb, parameter.varargElementType != null, "vararg");
            // With synthesized names the name and its colon are left out, so only the types
            // appear, as in "(Int, String)".
            if (!synthesizedParameterNames) {
                renderName(parameter, sb, false);
                sb.append(": ");
            }
            sb.append(renderType(parameter.varargElementType != null ? parameter.varargElementType : parameter.type));
            // Only the fact that a default exists is shown, as " = ...", never the default
            // expression.
            if (parameter.declaresDefaultValue()) {
                sb.append(" = ...");
            }
        }
        sb.append(')');
    }

    /** Writes the bounds after each type parameter's first as a where clause. */
    public void renderWhereSuffix(StringBuilder sb, List<TypeParam> typeParameters) {
        // A parameter T with bounds [A, B, C] adds " where T : B, T : C"; A was already written
        // inline by renderTypeParameters.
        List<String> constraints = new ArrayList<>();
        for (TypeParam parameter : typeParameters) {
            for (int i = 1; i < parameter.upperBounds.size(); i++) {
                constraints.add(parameter.name + " : " + renderType(parameter.upperBounds.get(i)));
            }
        }
        if (!constraints.isEmpty()) {
            sb.append(' ').append(renderKeyword("where")).append(' ').append(String.join(", ", constraints));
        }
    }

    public void renderMemberKind(FunctionDecl function, StringBuilder sb) {
        if (verbose && !"declaration".equals(function.memberKind)) {
            sb.append("/*").append(function.memberKind).append("*/ ");
        }
    }

    /** An override is open by default, an interface member abstract and any other member final. */
    public void renderModalityForCallable(FunctionDecl function, StringBuilder sb) {
        // An override is open by default, so an open override writes no modality and a final
        // override writes "final ".
        ModalityKind implicit = !function.overridden.isEmpty() ? ModalityKind.OPEN
                : implicitModality(function.getContainingDeclaration());
        renderModality(function.getModality(), sb, implicit);
    }

    public void renderOverride(FunctionDecl function, StringBuilder sb) {
        renderModifier(sb, !function.overridden.isEmpty(), "override");
    }

    public String renderReceiverType(TypeRef type) {
        return renderType(type);
    }

    public void renderReceiverAfterName(FunctionDecl function, StringBuilder sb) {
        if (receiverAfterName && function.extensionReceiver != null) {
            sb.append(" on ").append(renderType(function.extensionReceiver.getType()));
        }
    }

    public String renderType(TypeRef type) {
        // Writes the name, then any arguments in angle brackets, then '?' if nullable, for example
        // "List<String>?".
        StringBuilder sb = new StringBuilder(type.name);
        if (!type.arguments.isEmpty()) {
            CollectionJoins.joinTo(type.arguments, sb, ", ", "<", ">", new RendererLambda(this, 1), 0);
        }
        return type.nullable ? sb.append('?').toString() : sb.toString();
    }

    public static void renderProperty(DeclarationRenderer renderer, PropertyLike property, StringBuilder sb) {
        // The parts come in this order: context receivers, annotations, visibility, modality,
        // external, val or var, type parameters and receiver, all left out when startFromName is
        // set.
        if (!renderer.startFromName) {
            renderer.renderContextReceivers(sb, property.getContextReceivers());
            renderer.renderAnnotations(sb, property, null);
            renderer.renderVisibility(property.getVisibility(), sb);
            renderer.renderModality(property.getModality(), sb, implicitModality(property.getContainingDeclaration()));
            renderer.renderMemberModifiers(property, sb);
            renderer.renderModifier(sb, true, property.isVar ? "var" : "val");
            renderer.renderTypeParameters(sb, property.typeParameters, true);
            if (property.extensionReceiver != null) {
                // The receiver type and a dot come just before the name, so a private top-level
                // var count: Int on String renders as "private var String.count: Int".
                sb.append(renderer.renderReceiverType(property.extensionReceiver.getType())).append('.');
            }
        }
        renderer.renderName(property, sb, true);
        sb.append(": ").append(renderer.renderType(property.type));
        // The where clause goes last, after the property type.
        renderer.renderWhereSuffix(sb, property.typeParameters);
    }
}
