/*
 * Keeps one wrapper object per support menu item or submenu, so wrapping the same shim again
 * returns the same MenuItem or SubMenu instance. Both caches are created lazily on first use.
 * Items that are not support types pass through unchanged and are never cached. clear empties both
 * caches, while removeGroup and removeItem prune only the item cache, not the submenu cache.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import collection.IndexedMap;
import support.SupportMenuItem;
import support.SupportSubMenu;

abstract class MenuWrapper {
    final Context context;
    private IndexedMap<SupportMenuItem, MenuItem> menuItems;
    private IndexedMap<SupportSubMenu, SubMenu> subMenus;

    MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Looks up first and inserts on a miss: a miss creates a MenuItemWrapper bound to this context
     * and stores it, so the next call with the same shim finds it.
     */
    final MenuItem wrapMenuItem(MenuItem shim) {
        if (shim instanceof SupportMenuItem) {
            SupportMenuItem sShim = (SupportMenuItem) shim;
            if (menuItems == null) {
                menuItems = new IndexedMap<>();
            }
            MenuItem item = menuItems.get(sShim);
            if (item == null) {
                item = new MenuItemWrapper(context, sShim);
                menuItems.put(sShim, item);
            }
            return item;
        }
        return shim;
    }

    final SubMenu wrapSubMenu(SubMenu shim) {
        if (shim instanceof SupportSubMenu) {
            SupportSubMenu sShim = (SupportSubMenu) shim;
            if (subMenus == null) {
                subMenus = new IndexedMap<>();
            }
            SubMenu subMenu = subMenus.get(sShim);
            if (subMenu == null) {
                subMenu = new SubMenuWrapper(context, sShim);
                subMenus.put(sShim, subMenu);
            }
            return subMenu;
        }
        return shim;
    }

    final void clear() {
        if (menuItems != null) {
            menuItems.clear();
        }
        if (subMenus != null) {
            subMenus.clear();
        }
    }

    final void removeGroup(int groupId) {
        if (menuItems == null) {
            return;
        }

        // size is re-read on each pass because removals shrink the map.
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.valueAt(i).getGroupId() == groupId) {
                menuItems.removeAt(i);
                // step back so the entry shifted into this index is checked too
                i--;
            }
        }
    }

    final void removeItem(int id) {
        if (menuItems != null) {
            for (int i = 0; i < menuItems.size(); i++) {
                // Only the first entry with this id is removed, and any later entries with the
                // same id stay.
                if (menuItems.valueAt(i).getItemId() == id) {
                    menuItems.removeAt(i);
                    break;
                }
            }
        }
    }
}
