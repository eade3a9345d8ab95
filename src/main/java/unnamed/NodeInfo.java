/*
 * The tag of a node, as TypedHolder.getLeadingTag and getTrailingTag give it.
 */
package unnamed;

public class NodeInfo {
}
