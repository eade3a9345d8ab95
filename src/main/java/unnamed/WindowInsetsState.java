/*
 * The window insets that a view is given, compared by value.
 */
package unnamed;

public class WindowInsetsState {
    public final InsetsImpl impl;

    public WindowInsetsState(InsetsImpl impl) {
        this.impl = impl;
    }

    public int getSystemWindowInsetTop() {
        return impl.top;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsState && impl.equals(((WindowInsetsState) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
