/*
 * Binds a single ImageView to a RowModel through BindingAdapters.bindImage. setItem, or
 * setVariable with id 7, registers the model in observable slot 0, stores it in imageModel and
 * sets bit 0x1. A change notice from the model with field id 0 sets the same bit. executeBindings
 * copies and clears the flags, and rebinds the image when bit 0x1 or the invalidation bit 0x2 is
 * present.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageItemBinding extends SimpleImageBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @androidx.annotation.Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    // Both tables are null because the layout has one slot, the root ImageView, and it needs no id
    // lookup.
    viewIdMap = null;
  }
  private long dirtyFlags = -1L;

  public ImageItemBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
  }
  private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (android.widget.ImageView) bindings[0]
        );
    this.image.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeItem(app.row.RowModel Item, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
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
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Slot 0 is the only observed field. Notices for any other slot return false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((app.row.RowModel) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Id 7 is the only variable accepted. Any other id returns false and leaves the item
    // unchanged.
    if (7 == variableId) {
      setItem((app.row.RowModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@androidx.annotation.Nullable app.row.RowModel Item) {
    // Registering first means later change notices from the new model reach onChangeItem. A null
    // item is still stored and handed to bindImage on the next pass.
    updateRegistration(0, Item);
    this.imageModel = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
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
      app.row.RowModel Item = this.imageModel;
      // 0x3 joins the model bit and the invalidation bit. For example, after setItem dirtyFlags is
      // 0x1, 0x1 & 0x3 is nonzero, and the image is rebound.
      if ((dirtyFlags & 0x3L) != 0) {

        app.ui.binding.BindingAdapters.bindImage(this.image, Item);
      }
  }
}
