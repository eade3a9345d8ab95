/*
 * One setting of a DeclarationRenderer; value holds a Boolean or an enum constant.
 */
package unnamed;

public final class OptionValue {
    public Object value;

    public OptionValue(Object value) {
        this.value = value;
    }
}
