/*
 * Something that can be locked and unlocked by its user.
 */
package unnamed;

public interface Lockable {
    void lock();

    void unlock();
}
