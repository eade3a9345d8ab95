/*
 * Turns an element into text through a DeclarationRenderer; kind 1 renders a type.
 */
package unnamed;

import java.util.function.Function;

public final class RendererLambda implements Function<Object, String> {
    public final DeclarationRenderer renderer;
    public final int kind;

    public RendererLambda(DeclarationRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public String apply(Object item) {
        return renderer.renderType((TypeRef) item);
    }
}
