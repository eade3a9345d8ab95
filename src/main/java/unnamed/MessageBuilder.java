/*
 * Base of the builders that messages hand out.
 */
package unnamed;

public abstract class MessageBuilder {
}
