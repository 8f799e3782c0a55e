/*
 * Tracks the shopping-cart count and presents it for accessibility. announceCartCount records the
 * count and, when touch exploration is on, speaks a summary through the toolbar. updateMenuIcon
 * draws the recorded count as a badge layer in the visible cart menu icon and sets the item's
 * title to the cart title plus the summary. announceCartCount must run before updateMenuIcon for
 * the badge to show a new count. setAnimationPending(true) must run before it for the badge to
 * animate once.
 */
package app.cart.quantity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityManager;

import com.dralanor.coffeeshop.util.concurrent.ThreadUtil;
import com.norvabex.android.common.view.ToolbarView;

import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import app.ui3.CountBadgeDrawable;
import i18n.Translator;

public class CartAccessibilityHelper {

  private final Context context;
  private final AccessibilityManager accessibilityManager;
  private final Translator textProvider;
  private int cartCount;
  private boolean animationPending = false;

  public CartAccessibilityHelper(Context context, Translator textProvider) {
    this.context = context;
    accessibilityManager = (AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    this.textProvider = textProvider;
  }

  /**
   * A count of 0 gives the empty-cart text and 1 gives the singular text. Every other value,
   * including negatives, gives the plural text with the count.
   */
  private String cartSummary(int cartCount) {
    if (cartCount == 0) {
      return textProvider.translate(ResourceKey.ACCESSIBILITY_CART_EMPTY);
    } else if (cartCount == 1) {
      return textProvider.translate(ResourceKey.ACCESSIBILITY_ITEM_IN_CART, cartCount);
    } else {
      return textProvider.translate(ResourceKey.ACCESSIBILITY_ITEMS_IN_CART, cartCount);
    }
  }

  public void setAnimationPending(boolean animationPending) {
    this.animationPending = animationPending;
  }

  /**
   * The count is stored even when touch exploration is off or titleBar is null, so the next
   * updateMenuIcon still shows it.
   */
  public void announceCartCount(int cartCount, ToolbarView titleBar) {
    this.cartCount = cartCount;
    if (accessibilityManager.isTouchExplorationEnabled()) {
      if (titleBar != null) {
        titleBar.announceForAccessibility(cartSummary(cartCount));
      }
    }
  }

  public void updateMenuIcon(Menu menu) {
    MenuItem cartMenuItem = menu.findItem(ResourceIdBlockA.CART_MENU_ITEM);
    if (cartMenuItem != null && cartMenuItem.isVisible()) {
      LayerDrawable icon = (LayerDrawable)cartMenuItem.getIcon();

      CountBadgeDrawable badge;
      // Reuse drawable if possible
      Drawable reuse = icon.findDrawableByLayerId(ResourceIdBlockA.CART_ICON_LAYER);
      if (reuse instanceof CountBadgeDrawable) {
        badge = (CountBadgeDrawable)reuse;
      } else {
        badge = new CountBadgeDrawable(context);
      }

      // Update drawable
      badge.setCount(cartCount);
      // Starts the badge animation and also posts the badge as a runnable on the UI thread.
      if (animationPending) {
        badge.start();
        ThreadUtil.runOnUiThread(badge);
      }

      // Set drawable in icon
      icon.mutate();
      icon.setDrawableByLayerId(ResourceIdBlockA.CART_ICON_LAYER, badge);
      // Cleared only on this path, so a pending animation survives calls made while the menu item
      // is missing or hidden.
      animationPending = false;
      cartMenuItem.setTitle(textProvider.translate(ResourceKey.SHOPPING_CART_TITLE) + ", " +
                            cartSummary(cartCount));
    }
  }
}
