/*
 * Binds a MyOffersBase view model to a wide-screen offers layout holding a progress bar, two
 * recycler views and three included layouts. The model is observed in slot 4, and the four
 * sections read from it are observed in slots 0 to 3. Each observed change sets one dirtyFlags bit
 * and requests a rebind. executeBindings re-reads and rebinds only what the set bits reach, then
 * runs the included bindings in the same pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.SaqRecyclerView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import com.norvabex.android.R;
import app.binding2.ViewBinding;
import app.myoffers2.CompleteRegistrationView;
import app.myoffers2.InspireOffersView;
import app.myoffers2.MyOffersBase;
import app.myoffers2.TitledMessageView;
import app.ui.binding.ViewVisibilityBinder;
import item.ItemModel;

public class ViewMyOffersBindingW620dpImpl extends ViewMyOffersBinding  {

  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(8);

  private static final SparseIntArray SPARSE_VIEWS;

  static {
    // Included layouts with their slots in the mapped bindings array
    INCLUDED_LAYOUTS.setIncludes(0, new String[] {"view_my_offers_no_offers", "view_my_offers_empty" }, new int[] {6, 7}  , new int[] {R.layout.view_my_offers_no_offers, R.layout.view_my_offers_empty});
    INCLUDED_LAYOUTS.setIncludes(1, new String[] {"view_my_offers_inspire_banner" }, new int[] {5}  , new int[] {R.layout.view_my_offers_inspire_banner});
    SPARSE_VIEWS = null;
  }

  private final FrameLayout frameLayout;

  private final ScrollFooterBinding noOffersBinding;

  private final ItemBaseBinding emptyBinding;

  /**
   * Pending-work bits: 0x1 to 0x8 are the four sections in slots 0 to 3, 0x10 is the model, 0x20
   * is slot 5 and 0x40 is a full rebind. The value is -1 only until the constructor's
   * invalidateAll sets 0x40.
   */
  private long dirtyFlags = -1;

  public ViewMyOffersBindingW620dpImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, SPARSE_VIEWS));

  }

  private ViewMyOffersBindingW620dpImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Slot 0 is the root FrameLayout, 2 and 3 are the recycler views, 4 is the progress bar and 5
    // is the included banner binding. The 6 is the observable slot count.
    super(bindingComponent, root, 6, (BaseFormBinding) bindings[5]
        , (AccessibleMaterialProgressBar) bindings[4]
        , null
        , (SaqRecyclerView) bindings[2]
        , (FrameLayout) bindings[0]
        , (SaqRecyclerView) bindings[3]
        );
    // Registers each included binding as a child of this one. The methods below also query,
    // invalidate and execute these children directly.
    this.setContainedBinding(toolbar);
    this.noOffersBinding = bindings[6] == null ? null : (ScrollFooterBinding) bindings[6];
    this.setContainedBinding(noOffersBinding);
    this.emptyBinding = bindings[7] == null ? null : (ItemBaseBinding) bindings[7];
    this.setContainedBinding(emptyBinding);
    this.frameLayout = bindings[1] == null ? null : (FrameLayout) bindings[1];
    this.frameLayout.setTag(null);
    this.progressBar.setTag(null);
    this.recyclerView.setTag(null);
    this.container.setTag(null);
    this.secondaryRecyclerView.setTag(null);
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
    // An included layout with pending work keeps this binding pending too, so anything waiting on
    // this root also waits for its children.
    if(toolbar.hasPendingBindings()) {
      return true;
    }
    if(noOffersBinding.hasPendingBindings()) {
      return true;
    }
    if(emptyBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x40L;
    }
    toolbar.invalidateAll();
    noOffersBinding.invalidateAll();
    emptyBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int id,final Object value,final int localFieldIndex) {
    switch(id) {
      case 0:
        return onHeaderChanged((ItemModel) value, localFieldIndex);
      case 1:
        return onOffersChanged((TitledMessageView) value, localFieldIndex);
      case 2:
        return onListChanged((CompleteRegistrationView) value, localFieldIndex);
      case 3:
        return onEmptyStateChanged((InspireOffersView) value, localFieldIndex);
      case 4:
        return onViewStateChanged((MyOffersBase) value, localFieldIndex);
      case 5:
        return onInspireBannerChanged((BaseFormBinding) value, localFieldIndex);
    }
    return false;
  }
  private boolean onHeaderChanged(final ItemModel header,final int fieldId) {
    // Only property id 0 marks the header dirty; other property ids return false and trigger
    // nothing. The handlers below follow the same rule, each with its own bit.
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

  private boolean onOffersChanged(final TitledMessageView offers,final int fieldId) {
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

  private boolean onListChanged(final CompleteRegistrationView list,final int fieldId) {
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

  private boolean onEmptyStateChanged(final InspireOffersView emptyState,final int fieldId) {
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

  private boolean onViewStateChanged(final MyOffersBase viewModel,final int fieldId) {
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

  private boolean onInspireBannerChanged(final BaseFormBinding inspireBanner,final int fieldId) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean listHidden = false;
    ItemModel header = null;
    TitledMessageView offers = null;
    InspireOffersView emptyState = null;
    MyOffersBase viewModel = this.viewModel;

    // 0x5f is every bit except 0x20. A change reported only for slot 5 therefore skips all reads
    // and rebinds here and just runs the child bindings at the end.
    if ((dirtyFlags & 0x5fL) != 0) {

        // Each read mask is the section's own bit plus 0x10 (new model) and 0x40 (full rebind),
        // for example 0x51 for the header. A change in one section therefore re-reads only that
        // section.
        if ((dirtyFlags & 0x51L) != 0) {

          if (viewModel != null) {
            // read viewModel.header
            header = viewModel.getProgressSection();
          }
          updateRegistration(0, header);
        }
        if ((dirtyFlags & 0x52L) != 0) {

          if (viewModel != null) {
            // read viewModel.offers
            offers = viewModel.getUnavailableSection();
          }
          updateRegistration(1, offers);
        }
        if ((dirtyFlags & 0x54L) != 0) {
          ItemModel list = null;

          if (viewModel != null) {
            // read viewModel.list
            list = viewModel.getNoOffersSection();
          }
          updateRegistration(2, list);

          // listHidden is the inverse of the no-offers section's isHidden, with a null section or
          // null flag counted as not hidden. An absent section gives true, and a hidden section
          // gives false. So the recycler view shows only while the no-offers section is hidden.
          listHidden = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(list != null ? list.isHidden() : null));
        }
        if ((dirtyFlags & 0x58L) != 0) {

          if (viewModel != null) {
            // read viewModel.emptyState
            emptyState = viewModel.getOffersApi();
          }
          updateRegistration(3, emptyState);
        }
    }
    if ((dirtyFlags & 0x58L) != 0) {

      // Mask 0x58 is the offers-API bit, the model bit and the full-rebind bit. The value is
      // pushed into the banner binding only when one of these is set.
      this.toolbar.setViewModel(emptyState);
    }
    if ((dirtyFlags & 0x50L) != 0) {

      // Mask 0x50 has no section bit, so the no-offers binding gets the model only when a new
      // model is set or on a full rebind.
      this.noOffersBinding.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x52L) != 0) {

      this.emptyBinding.setItem(offers);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      ViewBinding.bind(this.progressBar, header);
      ViewBinding.bind(this.secondaryRecyclerView, header);
    }
    if ((dirtyFlags & 0x54L) != 0) {

      ViewVisibilityBinder.setViewHidden(this.recyclerView, listHidden);
    }
      // These run after the children's inputs were set above, so the included layouts apply the
      // new values within this pass.
      ViewDataBinding.executeBindingsOn(toolbar);
      ViewDataBinding.executeBindingsOn(noOffersBinding);
      ViewDataBinding.executeBindingsOn(emptyBinding);
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    if (7 == variableId) {
      setViewModel((MyOffersBase) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel( final MyOffersBase viewModel) {
    // Slot 4 observes the new model. Bit 0x10 lies in every read mask, so the next pass re-reads
    // all four sections and hands the model to the no-offers binding.
    this.updateRegistration(4, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

}
