/*
 * How a property accessor is rendered: as "get for" its property, as a full function, or not.
 */
package unnamed;

public enum AccessorRenderingPolicy {
    DEBUG, PRETTY, NONE
}
