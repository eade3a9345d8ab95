/*
 * A popup that shows sub-menus beside each other, in the order they opened, and posts hover
 * work on its handler.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public class CascadingPopup {
    public final Handler handler;
    public final ArrayList<ShownMenu> showingMenus = new ArrayList<>();

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}
