/*
 * The serialized data of one class.
 */
package unnamed;

public class ClassData {
}
