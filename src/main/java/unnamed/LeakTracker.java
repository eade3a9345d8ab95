/*
 * Tracks shared references so that ones left unclosed can be reported.
 */
package unnamed;

public class LeakTracker {
}
