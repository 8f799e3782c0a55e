/*
 * Binds a toolbar screen whose content frame holds two linear panels that host included
 * sub-layouts, and hands all real binding work to three contained child bindings. The constructor
 * maps the inflated tree into a 12-slot array and passes the typed views to the superclass. It
 * then registers the children and marks everything dirty. A change notice from a child sets one
 * bit in dirtyFlags. executeBindings clears the bits and runs each child's pending bindings in the
 * same footer, body, header order that hasPendingBindings and invalidateAll use.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.resources4.ViewIds;

public class ActivityOfferDetailsBindingImpl extends ToolbarContentBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @androidx.annotation.Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Slot 1 includes one layout into slot 3, and slot 2 includes two layouts into slots 4 and 5.
    // The size 12 must match the count given to mapBindings, and these slot numbers must agree
    // with the casts in the private constructor.
    includedLayouts = new ViewDataBinding.IncludedLayouts(12);
    includedLayouts.setIncludes(1, new String[] {"item_my_offers_promotion_v2"}, new int[] {3}, new int[] {app.ids2.LayoutIds.item_my_offers_promotion_v2});
    includedLayouts.setIncludes(2, new String[] {"item_my_offers_product", "item_my_offers_nap_item"}, new int[] {4, 5}, new int[] {app.ids2.LayoutIds.item_my_offers_product, app.ids2.LayoutIds.item_my_offers_nap_item});
    // Views with these ids land in fixed slots 6 to 11. For example, the view with id toolbar is
    // stored at index 7 and later cast to ToolbarView.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIds.appBarLayout, 6);
    viewIdMap.put(ViewIds.toolbar, 7);
    viewIdMap.put(ViewIds.myOffersCard, 8);
    viewIdMap.put(ViewIds.myOffersCardText, 9);
    viewIdMap.put(ViewIds.myOffersTitle, 10);
    viewIdMap.put(ViewIds.myOffersSubtitle, 11);
  }
  /**
   * Starts as all ones, so the binding counts as pending before anything runs. The invalidateAll
   * call in the constructor then replaces it with 0x8.
   */
  private long dirtyFlags = -1L;

  public ActivityOfferDetailsBindingImpl(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
  }
  private ActivityOfferDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root FrameLayout. The other slots come from the include table and the id map
    // above, and each cast must match the view type found in that slot.
    super(bindingComponent, root, 3, (com.google.android.material.appbar.AppBarLayout) bindings[6]
        , (app.ui.binding2.ItemMyOffersNapItemBinding) bindings[5]
        , (app.ui.binding2.OffersPromotionBinding) bindings[4]
        , (app.ui.binding2.ItemMyOffersPromotionV2Binding) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        , (com.norvabex.android.common.view.ToolbarView) bindings[7]
        );
    // The children are registered as contained bindings before invalidateAll below, which calls
    // into each of them.
    setContainedBinding(headerSection);
    setContainedBinding(bodySection);
    setContainedBinding(footerSection);
    // Clears the tags that the inflated layout carried so that mapBindings could find these views.
    this.leftPanel.setTag(null);
    this.rightPanel.setTag(null);
    this.contentFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Only field id 0 from the child in local slot 2 sets bit 0x4. Any other field id returns false
   * and leaves the flags unchanged.
   */
  private boolean onChangeIncludedProduct(app.ui.binding2.ItemMyOffersNapItemBinding IncludedProduct, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludedPromotion(app.ui.binding2.OffersPromotionBinding IncludedPromotion, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludedNap(app.ui.binding2.ItemMyOffersPromotionV2Binding IncludedNap, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Returns true if this binding has any dirty bit or if any child has pending work. The checks
   * stop at the first hit.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (footerSection.hasPendingBindings()) {
        return true;
    }
    if (bodySection.hasPendingBindings()) {
        return true;
    }
    if (headerSection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any per-child bits are replaced by the single invalidation
        // bit.
        dirtyFlags = 0x8L;
    }
    footerSection.invalidateAll();
    bodySection.invalidateAll();
    headerSection.invalidateAll();
    requestRebind();
  }

  /**
   * Routes a child's notice by its local slot: slot 0 sets bit 0x1, slot 1 sets 0x2 and slot 2
   * sets 0x4. Any other slot returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludedPromotion((app.ui.binding2.OffersPromotionBinding) object, fieldId);
      case 1 :
        return onChangeIncludedNap((app.ui.binding2.ItemMyOffersPromotionV2Binding) object, fieldId);
      case 2 :
        return onChangeIncludedProduct((app.ui.binding2.ItemMyOffersNapItemBinding) object, fieldId);
    }
    return false;
  }

  /**
   * Returns true for every variable id and stores nothing.
   */
  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
      return true;
  }

  /**
   * Only clears the flags, since no view here is bound directly. The work is running each child's
   * pending bindings in turn.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
      androidx.databinding.ViewDataBinding.executeBindingsOn(this.footerSection);
      androidx.databinding.ViewDataBinding.executeBindingsOn(this.bodySection);
      androidx.databinding.ViewDataBinding.executeBindingsOn(this.headerSection);
  }
}
