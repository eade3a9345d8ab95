/*
 * The settings of a DeclarationRenderer, each starting at its default.
 */
package unnamed;

/**
 * Each field is a final holder whose value starts at the default given here; a setting is changed
 * by assigning its OptionValue's value, not by replacing the holder, so anything keeping the
 * holder sees the change.
 */
public final class RendererOptions {
    public final OptionValue renderCompanionObjectName = new OptionValue(false);
    public final OptionValue classWithPrimaryConstructor = new OptionValue(false);
    public final OptionValue withoutSuperTypes = new OptionValue(false);
    public final OptionValue renderDefaultVisibility = new OptionValue(true);
    public final OptionValue renderConstructorKeyword = new OptionValue(true);
    public final OptionValue secondaryConstructorsAsPrimary = new OptionValue(true);
    public final OptionValue renderConstructorDelegation = new OptionValue(false);
    public final OptionValue startFromDeclarationKeyword = new OptionValue(false);
    public final OptionValue includeAdditionalModifiers = new OptionValue(true);
    public final OptionValue alwaysRenderModifiers = new OptionValue(false);
    public final OptionValue withoutReturnType = new OptionValue(false);
    public final OptionValue unitReturnType = new OptionValue(true);
    /**
     * Unlike the Boolean settings above, this one holds an enum constant, starting at DEBUG.
     */
    public final OptionValue propertyAccessorRenderingPolicy = new OptionValue(AccessorRenderingPolicy.DEBUG);
}
