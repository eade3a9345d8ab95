/*
 * A shared reference to a value, which its users must close.
 */
package unnamed;

public class SharedRef {
    private final Object value;

    public SharedRef(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
