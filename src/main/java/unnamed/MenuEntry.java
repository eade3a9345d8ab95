/*
 * One item of a menu.
 */
package unnamed;

public class MenuEntry {
}
