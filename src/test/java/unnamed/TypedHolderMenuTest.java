/*
 * Drives TypedHolder while it wraps menu and layout objects, and checks that each listener call
 * reaches the wrapped object. Sub-menu open and close go through a recording
 * MenuPresenterCallback, hover posts delayed work on the main looper, item clicks and mode changes
 * reach the toolbar's menu providers, and window insets update a CoordinatorLayout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderMenuTest {
    /**
     * Records each menu or boolean handed to a callback, so the tests check both what arrived and
     * how often.
     */
    private final List<Object> heard = new ArrayList<>();

    private final MenuPresenterCallback callback = new MenuPresenterCallback() {
        @Override public boolean onOpenSubMenu(MenuModel menu) { heard.add(menu); return true; }
        @Override public void onCloseMenu(MenuModel menu, boolean all) { heard.add(menu); }
    };

    @Test
    public void subMenusOpenThroughTheCallbackAndCloseTheirRoot() {
        MenuModel root = new MenuModel();
        // sub is nested two levels deep over root.
        NestedMenu sub = new NestedMenu(new NestedMenu(root, new MenuEntry()), new MenuEntry());
        TypedHolder presenter = new TypedHolder(0, new PopupPresenter(root, callback));
        // root is not a sub-menu, so opening it returns false without telling the callback; heard
        // ends up holding sub twice, once from open and once from close.
        assertFalse(presenter.onOpenSubMenu(root));
        assertTrue(presenter.onOpenSubMenu(sub));
        presenter.onCloseMenu(sub, false);
        assertTrue(root.closed);
        assertEquals(List.of(sub, sub), heard);
    }

    @Test
    public void hoverPostsForAShownMenuAndExitCancels() {
        // Bound to the main looper so that ShadowLooper.idleMainLooper runs the hover work the
        // popup posts.
        CascadingPopup popup = new CascadingPopup(new Handler(Looper.getMainLooper()));
        MenuModel first = new MenuModel();
        MenuModel second = new MenuModel();
        popup.showingMenus.add(new ShownMenu(first));
        popup.showingMenus.add(new ShownMenu(second));
        TypedHolder hover = new TypedHolder(0, popup);
        MenuEntry item = new MenuEntry();
        hover.onItemHoverEnter(new MenuModel(), item);
        hover.onItemHoverEnter(first, item);
        // Advancing 200 ms runs the posted hover: the menu shown after first is closed, and first
        // records the hovered item.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(second.closed);
        assertSame(item, first.hoveredItem);

        hover.onItemHoverEnter(second, item);
        // Leaving second before the looper advances cancels the hover that was just posted, so
        // second never receives an item.
        hover.onItemHoverExit(second, null);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(null, second.hoveredItem);
    }

    @Test
    public void toolbarClickStopsAtTheFirstHandlingProviderAndModeChangeReachesIt() {
        ActionMenuView view = new ActionMenuView(RuntimeEnvironment.getApplication());
        TypedHolder holder = new TypedHolder(0, view);
        // No click listener is set on the view yet, so the selection is not handled.
        assertFalse(holder.onMenuItemSelected(null, null));
        ToolbarMenuCallback toolbar = new ToolbarMenuCallback(new ToolbarMenuCallback.Toolbar());
        // The first provider declines and the second handles the click, so the third is never
        // asked and heard holds false, true.
        for (boolean handles : new boolean[] {false, true, true}) {
            toolbar.toolbar.menuHost.providers.add(new MenuProviderEntry(new MenuProviderEntry.Provider() {
                @Override public boolean onMenuItemSelected() { heard.add(handles); return handles; }
                @Override public void onPrepareMenu(MenuModel menu) { heard.add(menu); }
            }));
        }
        view.mOnMenuItemClickListener = toolbar;
        view.mMenuBuilderCallback = toolbar;
        assertTrue(holder.onMenuItemSelected(null, null));
        assertEquals(List.of(false, true), heard);
        MenuModel menu = new MenuModel();
        // A mode change prepares the menu on every provider, adding three entries of the same
        // menu.
        holder.onMenuModeChange(menu);
        assertEquals(List.of(false, true, menu, menu, menu), heard);
    }

    @Test
    public void newInsetsSetTheStatusBarFlagAndRepeatsChangeNothing() {
        CoordinatorLayout layout = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        layout.addView(child, new ChildParams(10, 10));
        TypedHolder holder = new TypedHolder(0, layout);
        WindowInsetsState insets = new WindowInsetsState(new InsetsImpl(0, 24, 0, 0, false));
        // Laying out first clears any pending request, so the isLayoutRequested check below
        // reflects only the insets call.
        layout.layout(0, 0, 10, 10);
        // New insets are returned unchanged, switch on the status bar background and request a
        // layout.
        assertSame(insets, holder.onApplyWindowInsets(layout, insets));
        assertTrue(layout.mDrawStatusBarBackground);
        assertTrue(layout.isLayoutRequested());
        layout.layout(0, 0, 10, 10);
        // These insets equal the last ones by value, so the first instance is kept and no new
        // layout is requested.
        holder.onApplyWindowInsets(layout, new WindowInsetsState(new InsetsImpl(0, 24, 0, 0, false)));
        assertSame(insets, layout.mLastInsets);
        assertFalse(layout.isLayoutRequested());
    }
}
