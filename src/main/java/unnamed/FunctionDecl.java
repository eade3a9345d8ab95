/*
 * A function with its modifiers, the functions it overrides, its extension receiver and its
 * return type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FunctionDecl extends CallableDecl {
    public final List<FunctionDecl> overridden = new ArrayList<>();
    public boolean operator;
    public boolean infix;
    public boolean tailrec;
    public boolean suspend;
    public boolean inline;
    public boolean hiddenToOvercomeSignatureClash;
    public boolean hiddenForResolutionEverywhereBesideSupercalls;
    // How the member came to be; anything but a declaration is noted in verbose rendering.
    public String memberKind = "declaration";
    public ReceiverParam extensionReceiver;
    public TypeRef returnType;

    public FunctionDecl(String name) {
        super(name);
    }

    public List<FunctionDecl> getOverriddenDescriptors() {
        return overridden;
    }

    public boolean isOperator() {
        return operator;
    }

    public boolean isInfix() {
        return infix;
    }

    public boolean isTailrec() {
        return tailrec;
    }

    public boolean isSuspend() {
        return suspend;
    }

    public boolean isInline() {
        return inline;
    }

    public boolean isHiddenToOvercomeSignatureClash() {
        return hiddenToOvercomeSignatureClash;
    }

    public boolean isHiddenForResolutionEverywhereBesideSupercalls() {
        return hiddenForResolutionEverywhereBesideSupercalls;
    }

    public ReceiverParam getExtensionReceiverParameter() {
        return extensionReceiver;
    }

    public TypeRef getReturnType() {
        return returnType;
    }
}
