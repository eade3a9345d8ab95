/*
 * Asked to drop cached entries when memory runs low.
 */
package unnamed;

public interface TrimListener {
    void trim(int keepEntries, float trimRatio);
}
