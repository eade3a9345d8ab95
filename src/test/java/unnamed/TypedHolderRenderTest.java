/*
 * Checks the text TypedHolder writes when it wraps a DeclarationRenderer, for class headers,
 * constructors, functions, properties and accessors, with renderer options switched between cases.
 * A TypedHolder of kind 21 instead returns reflection reference objects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;

public class TypedHolderRenderTest {
    /**
     * Tests change options on this renderer; JUnit builds a new test instance for each method, so
     * each test starts from fresh options.
     */
    private final DeclarationRenderer renderer = new DeclarationRenderer();
    private final TypedHolder holder = new TypedHolder(0, renderer);

    private static TypeRef type(String name) {
        return new TypeRef(name, List.of(), false);
    }

    /**
     * Renders only the class header into a new builder.
     */
    private String header(ClassDecl decl) {
        StringBuilder sb = new StringBuilder();
        holder.renderClassHeader(decl, sb);
        return sb.toString();
    }

    @Test
    public void classHeadersOfEachKind() {
        ClassDecl foo = new ClassDecl("Foo", DeclKind.CLASS);
        foo.data = true;
        foo.typeParameters.add(new TypeParam("T", List.of(type("A"), type("B"))));
        foo.supertypes.addAll(List.of(type("Base"), type("Any")));
        foo.primaryConstructor = new ConstructorDecl(foo, true);
        foo.primaryConstructor.valueParameters.add(new ValueParam("x", type("Int"), false, null));
        // Puts the primary constructor inside the header, after the name and type parameters.
        renderer.options.classWithPrimaryConstructor.value = true;
        // T's second bound moves into the where clause; the supertypes, Any included, follow the
        // constructor, and data follows the visibility.
        assertEquals("public data class Foo<T : A> public constructor(x: Int) : Base, Any where T : B", header(foo));

        ClassDecl shape = new ClassDecl("Shape", DeclKind.INTERFACE);
        // A lone Any supertype is left out of the interface header, whereas Foo's list printed Any
        // after Base.
        shape.supertypes.add(type("Any"));
        assertEquals("public interface Shape", header(shape));

        ClassDecl companion = new ClassDecl("Companion", DeclKind.OBJECT);
        companion.companionObject = true;
        companion.containingDeclaration = foo;
        // The companion is shown as "companion object of Foo" followed by its own name.
        renderer.options.renderCompanionObjectName.value = true;
        assertEquals("public companion object of Foo Companion", header(companion));

        ClassDecl entry = new ClassDecl("RED", DeclKind.ENUM_ENTRY);
        // The private visibility of an enum entry is not printed.
        entry.visibility = DeclVisibility.PRIVATE;
        assertEquals("enum entry RED", header(entry));
    }

    @Test
    public void primaryAndSecondaryConstructors() {
        ClassDecl foo = new ClassDecl("Foo", DeclKind.CLASS);
        ConstructorDecl primary = new ConstructorDecl(foo, true);
        primary.valueParameters.add(new ValueParam("x", type("Int"), false, null));
        primary.valueParameters.add(new ValueParam("y", type("Int"), true, null));
        foo.primaryConstructor = primary;
        // With default visibility and the constructor keyword turned off, the primary prints only
        // its parameter list, and y's default value is shown as "= ...".
        renderer.options.renderDefaultVisibility.value = false;
        renderer.options.renderConstructorKeyword.value = false;
        renderer.options.secondaryConstructorsAsPrimary.value = false;
        StringBuilder sb = new StringBuilder();
        holder.renderConstructor(primary, sb);
        assertEquals("(x: Int, y: Int = ...)", sb.toString());

        ConstructorDecl secondary = new ConstructorDecl(foo, false);
        // The secondary constructor keeps its keyword, and its delegation is shown as this(x),
        // using the primary's parameter name.
        renderer.options.renderConstructorDelegation.value = true;
        sb.setLength(0);
        holder.renderConstructor(secondary, sb);
        assertEquals("constructor() : this(x)", sb.toString());
    }

    @Test
    public void functionWithReceiverTypeParametersAndParameters() {
        FunctionDecl max = new FunctionDecl("max");
        max.typeParameters.add(new TypeParam("T", List.of(type("Comparable"))));
        max.extensionReceiver = new ReceiverParam(new TypeRef("List", List.of(type("T")), false));
        // varargElementType T turns the Array parameter into "vararg items: T".
        max.valueParameters.add(new ValueParam("items", type("Array"), false, type("T")));
        // "in" is a keyword, so it is written in backticks.
        max.valueParameters.add(new ValueParam("in", type("Int"), true, null));
        max.returnType = new TypeRef("T", List.of(), true);
        max.modality = ModalityKind.OPEN;
        max.infix = true;
        max.operator = true;
        FunctionDecl base = new FunctionDecl("max");
        base.operator = true;
        // The non-empty overridden list adds "override"; open and operator are absent from the
        // expected text while infix remains.
        max.overridden.add(base);
        StringBuilder sb = new StringBuilder();
        holder.renderFunctionAdapter(max, sb);
        assertEquals("public override infix fun <T : Comparable> List<T>.max(vararg items: T, `in`: Int = ...): T?",
                sb.toString());

        // Turning off additional modifiers removes infix from the output, while suspend is still
        // printed.
        renderer.options.includeAdditionalModifiers.value = false;
        max.suspend = true;
        max.returnType = type(BuiltInNames.UNIT);
        // With unitReturnType off, a Unit return type is left out entirely.
        renderer.options.unitReturnType.value = false;
        sb.setLength(0);
        holder.renderFunction(max, sb);
        assertTrue(sb.toString().startsWith("public override suspend fun"));
        assertTrue(sb.toString().endsWith("max(vararg items: T, `in`: Int = ...)"));
    }

    @Test
    public void propertyAndItsAccessorUnderEachPolicy() {
        // The third argument true makes the property a var.
        PropertyDecl size = new PropertyDecl("size", type("Int"), true);
        StringBuilder sb = new StringBuilder();
        holder.renderProperty(size, sb);
        assertEquals("public var size: Int", sb.toString());
        PropertyDecl scoped = new PropertyDecl("size", type("Int"), false);
        // Context receivers are printed as a context(...) prefix before the visibility.
        scoped.contextReceivers.add(type("Scope"));
        sb.setLength(0);
        holder.renderProperty(scoped, sb);
        assertEquals("context(Scope) public val size: Int", sb.toString());
        PropertyDecl member = new PropertyDecl("area", type("Int"), false);
        // An abstract member of an interface is printed without its modality.
        member.modality = ModalityKind.ABSTRACT;
        member.containingDeclaration = new ClassDecl("Shape", DeclKind.INTERFACE);
        sb.setLength(0);
        holder.renderProperty(member, sb);
        assertEquals("public val area: Int", sb.toString());

        AccessorDecl getter = new AccessorDecl("<get-size>", size);
        getter.returnType = type("Int");
        sb.setLength(0);
        // Under the default policy an accessor is written as "getter for" followed by its
        // property's rendering.
        holder.renderAccessor(getter, sb, "getter");
        assertEquals("getter for public var size: Int", sb.toString());
        // PRETTY writes the accessor as a function with its own name and return type.
        renderer.options.propertyAccessorRenderingPolicy.value = AccessorRenderingPolicy.PRETTY;
        sb.setLength(0);
        holder.renderAccessor(getter, sb, "getter");
        assertEquals("public fun <get-size>(): Int", sb.toString());
        // NONE writes nothing at all.
        renderer.options.propertyAccessorRenderingPolicy.value = AccessorRenderingPolicy.NONE;
        sb.setLength(0);
        holder.renderAccessor(getter, sb, "getter");
        assertEquals("", sb.toString());
    }

    @Test
    public void kind21ReturnsReflectionReferences() {
        // With kind 21 the render methods return reference objects instead of appending text, so
        // no builder is passed.
        TypedHolder reflect = new TypedHolder(21, new ReflectContainer(String.class));
        PropertyDecl property = new PropertyDecl("p", type("Int"), true);
        property.dispatchReceiver = new ReceiverParam(type("C"));
        // A mutable property with a dispatch receiver gives MutableProperty1Ref.
        assertTrue(reflect.renderProperty(property, null) instanceof MutableProperty1Ref);
        property.extensionReceiver = new ReceiverParam(type("E"));
        // A val with no receivers gives Property0Ref.
        assertTrue(reflect.renderProperty(new PropertyDecl("q", type("Int"), false), null) instanceof Property0Ref);
        // Adding an extension receiver to the mutable property gives MutableProperty2Ref.
        assertTrue(reflect.renderProperty(property, null) instanceof MutableProperty2Ref);
        assertTrue(reflect.renderConstructor(new ConstructorDecl(null, true), null) instanceof FunctionRef);
    }
}
