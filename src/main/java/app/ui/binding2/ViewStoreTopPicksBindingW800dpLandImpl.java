/*
 * Binds an AbstractTopPicksModel presenter to a landscape top-picks layout with an error card
 * (image and text), a progress bar, a recycler view and an included header. The presenter is
 * observed in slot 5. The error view, header, two loading indicators, and the error view's title
 * and image fill slots 0 to 4 and 6. Observed changes set dirtyFlags bits and request a rebind.
 * executeBindings re-reads only the affected values, following the chain from presenter to error
 * view to title or image. It then rebinds the matching views and runs the included header's
 * pending bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvabex.android.R;
import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBinding;
import app.dialog.CardModel;
import product.topPick.StoreDeliveryOptionBase;
import product.topPick.AbstractTopPicksModel;
import app.ui.binding.BindingAdapters;
import app.ui.properties.BindableComponent;
import item.ItemModel;
import textview.TextModel;

import com.norvabex.android.common.view.SaqRecyclerView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

public class ViewStoreTopPicksBindingW800dpLandImpl extends ViewStoreTopPicksBinding  {

  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(9);

  private static final SparseIntArray SPARSE_VIEWS;

  static {
    // Included layout with its slot in the mapped bindings array
    INCLUDED_LAYOUTS.setIncludes(1, new String[] {"item_store_top_pick_header" }, new int[] {7}  , new int[] {R.layout.item_store_top_pick_header});
    SPARSE_VIEWS = new SparseIntArray();
    SPARSE_VIEWS.put(R.id.top_picks_recycler_view, 8);
  }

  private final LinearLayout headerLayout;

  private final FrameLayout frameLayout;

  private final SpinnerFormBinding topPickHeader;

  /**
   * Pending-work bits: 0x1 error view, 0x2 header, 0x4 loading indicator, 0x8 error title, 0x10
   * error image, 0x20 presenter, 0x40 initial loading indicator and 0x80 full rebind.
   */
  private long dirtyFlags = -1;

  public ViewStoreTopPicksBindingW800dpLandImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, SPARSE_VIEWS));

  }

  private ViewStoreTopPicksBindingW800dpLandImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Slot 0 is the root LinearLayout, and slot 1 is the FrameLayout holding the include at slot
    // 7. Slots 2 to 6 go to the superclass, and 7 is the observable slot count.
    super(bindingComponent, root, 7, (ConstraintLayout) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (AccessibleMaterialProgressBar) bindings[6]
        , (SaqRecyclerView) bindings[5]
        , (RecyclerView) bindings[8]
        );
    this.rootLayout.setTag(null);
    this.emptyImage.setTag(null);
    this.emptyText.setTag(null);
    this.progressBar.setTag(null);
    this.headerLayout = bindings[0] == null ? null : (LinearLayout) bindings[0];
    this.headerLayout.setTag(null);
    this.frameLayout = bindings[1] == null ? null : (FrameLayout) bindings[1];
    this.frameLayout.setTag(null);
    this.topPickHeader = bindings[7] == null ? null : (SpinnerFormBinding) bindings[7];
    this.setContainedBinding(topPickHeader);
    this.recyclerView.setTag(null);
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
    if(topPickHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x80L;
    }
    // The header binding is invalidated too, so a full rebind reaches the included layout.
    topPickHeader.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int id,final Object value,final int localFieldIndex) {
    // Ids match the updateRegistration calls in executeBindings. Slots 3 and 4 are the title and
    // image read from the error view, not from the presenter.
    switch(id) {
      case 0:
        return onItemChanged((CardModel) value, localFieldIndex);
      case 1:
        return onSectionChanged((StoreDeliveryOptionBase) value, localFieldIndex);
      case 2:
        return onBadgeChanged((ItemModel) value, localFieldIndex);
      case 3:
        return onTitleChanged((TextModel) value, localFieldIndex);
      case 4:
        return onImageChanged((BindableComponent) value, localFieldIndex);
      case 5:
        return onViewStateChanged((AbstractTopPicksModel) value, localFieldIndex);
      case 6:
        return onFooterChanged((ItemModel) value, localFieldIndex);
    }
    return false;
  }
  private boolean onItemChanged(final CardModel item,final int fieldId) {
    // Only property id 0 sets the bit; other property ids return false. The handlers below follow
    // the same rule, each with its own bit.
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

  private boolean onSectionChanged(final StoreDeliveryOptionBase section,final int fieldId) {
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

  private boolean onBadgeChanged(final ItemModel badge,final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onTitleChanged(final TextModel title,final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onImageChanged(final BindableComponent image,final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onViewStateChanged(final AbstractTopPicksModel viewState,final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onFooterChanged(final ItemModel footer,final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x40L;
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
      dirtyFlags = this.dirtyFlags;
      // Copying and clearing the bits under the lock lets changes during this pass queue a fresh
      // pass instead of being lost.
      this.dirtyFlags = 0;
    }
    StoreDeliveryOptionBase header = null;
    BindableComponent image = null;
    CardModel errorView = null;
    ItemModel initialLoadingIndicator = null;
    AbstractTopPicksModel presenter = mPresenter;
    ItemModel loadingIndicator = null;
    TextModel title = null;

    if ((dirtyFlags & 0xffL) != 0) {

        // 0xb9 is the error view's bit, its title and image bits, 0x20 and 0x80. The error view is
        // re-read whenever its title or image is needed, since both are reached through it.
        if ((dirtyFlags & 0xb9L) != 0) {

          if (presenter != null) {
            // read presenter.errorView
            errorView = presenter.getErrorView();
          }
          updateRegistration(0, errorView);

          // The nested mask 0xa9 drops the image bit. For example, if only the title changed, the
          // bits are 0x8, which passes 0xb9 and 0xa9 but not 0xb1. So the title is re-read and
          // emptyText rebound, while the image is left alone.
          if ((dirtyFlags & 0xa9L) != 0) {

            // A null presenter or error view leaves title null, and registering null clears the
            // listener on the old title.
            if (errorView != null) {
              // read errorView.title
              title = errorView.getTitle();
            }
            updateRegistration(3, title);
          }
          if ((dirtyFlags & 0xb1L) != 0) {

            if (errorView != null) {
              // read errorView.image
              image = errorView.getImage();
            }
            updateRegistration(4, image);
          }
        }
        if ((dirtyFlags & 0xa2L) != 0) {

          if (presenter != null) {
            // read presenter.header
            header = presenter.getHeader();
          }
          updateRegistration(1, header);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

          if (presenter != null) {
            // read presenter.loadingIndicator
            loadingIndicator = presenter.getLoadingIndicator();
          }
          updateRegistration(2, loadingIndicator);
        }
        // 0xe0 is 0x80, 0x40 and 0x20. Only the initial indicator's own change, a new presenter or
        // a full rebind re-reads it.
        if ((dirtyFlags & 0xe0L) != 0) {

          if (presenter != null) {
            // read presenter.initialLoadingIndicator
            initialLoadingIndicator = presenter.getInitialLoadingIndicator();
          }
          updateRegistration(6, initialLoadingIndicator);
        }
    }
    // Mask 0xa1 leaves out the title and image bits. The root layout is rebound with the error
    // view only when the error view itself or the presenter changed, or on a full rebind.
    if ((dirtyFlags & 0xa1L) != 0) {

      ViewBinding.bind(this.rootLayout, errorView);
    }
    if ((dirtyFlags & 0xb1L) != 0) {

      BindingAdapters.bindImageResource(this.emptyImage, image);
    }
    if ((dirtyFlags & 0xa9L) != 0) {

      TextViewBinderHelper.bind(this.emptyText, title);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

      ViewBinding.bind(this.progressBar, initialLoadingIndicator);
    }
    if ((dirtyFlags & 0xa2L) != 0) {

      this.topPickHeader.setViewModel(header);
    }
    if ((dirtyFlags & 0xa4L) != 0) {

      ViewBinding.bind(this.recyclerView, loadingIndicator);
    }
      // This runs after setViewModel, so the included header applies the new header within this
      // pass.
      ViewDataBinding.executeBindingsOn(topPickHeader);
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    if (7 == variableId) {
      setPresenter((AbstractTopPicksModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter( final AbstractTopPicksModel presenter) {
    // Slot 5 observes the new presenter. Bit 0x20 lies in every mask, so the next pass re-reads
    // every value and rebinds every view.
    this.updateRegistration(5, presenter);
    this.mPresenter = presenter;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

}
