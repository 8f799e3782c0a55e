/*
 * Binds a product image section by handing a TopPicksItemModel to an included image binding and
 * then running that child's pending bindings. The root ConstraintLayout includes one child layout
 * at slot 1. Slot 0 observes the child binding and slot 1 the model. setItem and invalidateAll
 * both lead to a pass that re-sends the model and then flushes the child, while a notice from the
 * child only flushes it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewProductDetailImageSectionBindingW800dpImpl extends ViewProductDetailImageSectionBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @androidx.annotation.Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Root slot 0 includes view_product_detail_image into slot 1. The size 2 matches the slot
    // count passed to mapBindings.
    includedLayouts = new ViewDataBinding.IncludedLayouts(2);
    includedLayouts.setIncludes(0, new String[] {"view_product_detail_image"}, new int[] {1}, new int[] {app.ids2.LayoutIds.view_product_detail_image});
    viewIdMap = null;
  }
  private final ConstraintLayout rootLayout;
  private long dirtyFlags = -1L;

  public ViewProductDetailImageSectionBindingW800dpImpl(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
  }
  private ViewProductDetailImageSectionBindingW800dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes null for the superclass's first two view arguments, so only the included binding in
    // slot 1 is supplied.
    super(bindingComponent, root, 2, null, null, (ImageButtonsBinding) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The child is registered before invalidateAll, which also invalidates it.
    setContainedBinding(productImage);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only field id 0 from the child sets 0x1. That bit is outside the 0x6 mask below, so it does
   * not re-send the model, but it keeps the binding pending until the next pass.
   */
  private boolean onChangeIncludedImage(ImageButtonsBinding IncludedImage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeProduct(app.product2.TopPicksItemModel Product, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child also counts as pending here.
    if (productImage.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    productImage.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludedImage((ImageButtonsBinding) object, fieldId);
      case 1 :
        return onChangeProduct((app.product2.TopPicksItemModel) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    if (7 == variableId) {
      setItem((app.product2.TopPicksItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@androidx.annotation.Nullable app.product2.TopPicksItemModel Item) {
    // Registers the new model in slot 1 so its own notices set 0x2, then stores it, marks it dirty
    // and requests a rebind.
    updateRegistration(1, Item);
    this.product = Item;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      app.product2.TopPicksItemModel Item = this.product;
      // 0x6 covers a model change (0x2) and full invalidation (0x4). For example, after setItem
      // dirtyFlags is 0x2 and 0x2 & 0x6 is nonzero, so the child receives the new model.
      if ((dirtyFlags & 0x6L) != 0) {

        this.productImage.setModel(Item);
      }
      // Runs on every pass, so the child binds the model it was just given within this same pass.
      androidx.databinding.ViewDataBinding.executeBindingsOn(this.productImage);
  }
}
