/*
 * The target an annotation names before its colon, such as @receiver:Foo.
 */
package unnamed;

public enum AnnotationUseSite {
    RECEIVER
}
