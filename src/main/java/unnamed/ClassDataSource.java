/*
 * Finds the serialized data of a class by its key.
 */
package unnamed;

public interface ClassDataSource {
    ClassData findClassData(ClassKey classKey);
}
