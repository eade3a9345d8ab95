/*
 * The extensions known while parsing, over protobuf's ExtensionRegistryLite.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;

public final class ExtensionIndex {
    public final ExtensionRegistryLite registry;

    public ExtensionIndex(ExtensionRegistryLite registry) {
        this.registry = registry;
    }
}
