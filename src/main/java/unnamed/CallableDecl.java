/*
 * A declaration that can be called with value parameters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A Declaration that holds its value and type parameters in lists that callers fill after
 * construction.
 */
public abstract class CallableDecl extends Declaration {
    public final List<ValueParam> valueParameters = new ArrayList<>();
    public final List<TypeParam> typeParameters = new ArrayList<>();
    /**
     * Passed as renderValueParameters' last argument, true makes it write only the parameter
     * types, without names.
     */
    public boolean synthesizedParameterNames;

    public CallableDecl(String name) {
        super(name);
    }

    public List<ValueParam> getValueParameters() {
        return valueParameters;
    }

    public List<TypeParam> getTypeParameters() {
        return typeParameters;
    }

    public boolean hasSynthesizedParameterNames() {
        return synthesizedParameterNames;
    }
}
