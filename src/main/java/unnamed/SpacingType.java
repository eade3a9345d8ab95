/*
 * The edges a spacing value can be set for; TypedHolder.resolveRect reads them by ordinal.
 */
package unnamed;

public enum SpacingType {
    ALL, LEFT, RIGHT, TOP, BOTTOM, START, END, HORIZONTAL, VERTICAL, BLOCK_START, BLOCK_END, BLOCK
}
