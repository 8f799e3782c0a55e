/*
 * Binds an adjustment-section view model to a container, a title label, a separator and a recycler
 * view. The model is observed in slot 1 and its section title in slot 0. A change in either slot
 * sets a dirtyFlags bit and requests a rebind. executeBindings then refreshes only the views whose
 * inputs changed.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.R;
import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBinding;
import app.cart2.AdjustmentSectionView;
import textview.TextModel;

import com.norvabex.android.common.view.SaqRecyclerView;

public class StoreHeaderBinding extends ViewShoppingCartPromotionBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

  private static final SparseIntArray SPARSE_VIEWS;

  static {
    SPARSE_VIEWS = new SparseIntArray();
    SPARSE_VIEWS.put(R.id.section_separator, 2);
    SPARSE_VIEWS.put(R.id.section_recycler_view, 3);
  }

  /**
   * Pending-work bits: 0x1 means the section title changed, 0x2 means the model was set or
   * changed, and 0x4 means a full rebind. The value starts as all ones until the constructor's
   * invalidateAll narrows it to 0x4.
   */
  private long dirtyFlags = -1;

  public StoreHeaderBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, SPARSE_VIEWS));

  }

  private StoreHeaderBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, 2, (View) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (SaqRecyclerView) bindings[3]
        );
    this.container.setTag(null);
    this.label.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int id,final Object value,final int localFieldIndex) {
    switch(id) {
      case 0:
        // The id is the observable slot that changed: 0 is the section title and 1 is the model.
        // Any other id is ignored.
        return onPrimaryChanged((TextModel) value, localFieldIndex);
      case 1:
        return onDetailChanged((AdjustmentSectionView) value, localFieldIndex);
    }
    return false;
  }
  private boolean onPrimaryChanged(final TextModel primary,final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onDetailChanged(final AdjustmentSectionView detail,final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the bits under the lock means changes that arrive during this pass set
      // fresh bits and get their own rebind.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    AdjustmentSectionView detail = viewModel;
    // Mask 0x7 takes every bit because the title is read through the model. For example, if only
    // the title changed, the bits are 0x1. That passes 0x7 but not 0x6, so the label is rebound
    // and the container is left alone.
    long sectionTitleFlags = dirtyFlags & 0x7L;
    TextModel sectionTitle = null;

    if (sectionTitleFlags != 0) {
      if (detail != null) {
        // read viewModel.sectionTitle
        sectionTitle = detail.getSectionTitle();
      }
      updateRegistration(0, sectionTitle);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      ViewBinding.bind(this.container, detail);
    }
    if (sectionTitleFlags != 0) {

      TextViewBinderHelper.bind(this.label, sectionTitle);
    }
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    if (7 == variableId) {
      setViewModel((AdjustmentSectionView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel( final AdjustmentSectionView viewModel) {
    // Observing the new model in slot 1 routes its later changes to onDetailChanged. Bit 0x2 then
    // makes the next pass refresh both the container and the title.
    this.updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

}
