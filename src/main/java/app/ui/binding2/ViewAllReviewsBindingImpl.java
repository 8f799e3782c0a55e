/*
 * Reads six child models from one ReportReviewModel and binds them to a back button, title text,
 * the root layout, a progress bar, the primary list and an underlined text view, with the toolbar
 * model's hidden flag also setting the divider. Child slots 0, 1, 2, 3, 5 and 6 raise bits 0x1,
 * 0x2, 0x4, 0x8, 0x20 and 0x40, and invalidateAll raises 0x80. executeBindings clears these bits
 * under a lock, re-reads each child whose mask matches and rebinds only the matching views, and it
 * sets a fixed message string only on a full rebind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBinding;
import app.binding2.UnderlinedTextBinderHelper;
import app.binding2.TextViewHolder;
import app.binding2.ButtonHolder;
import app.row.RowModel;
import app.di4.ResourceKey;
import strings.StringResolver;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.ViewIds;
import app.review3.ReportReviewModel;
import item.ItemModel;
import textview.TextModel;
import app.ui.binding.ViewVisibilityBinder;

/**
 * Binds one ReportReviewModel. Unlike ReviewDetailBinding, the variable itself is registered in slot 4
 * with bit 0x10, so every child mask includes 0x10 as well as 0x80.
 */
public class ViewAllReviewsBindingImpl extends ViewAllReviewsBinding {

  private static final ViewDataBinding.IncludedLayouts viewIds = null;

  private static final android.util.SparseIntArray sparseIds = new android.util.SparseIntArray();

  static {
    // secondaryList, frameContainer and frameImage are found by id and placed at indexes 9, 10 and
    // 11 of the twelve-entry bindings array; none of them is bound to a model afterwards.
    sparseIds.put(ViewIds.secondaryList, 9);
    sparseIds.put(ViewIds.frameContainer, 10);
    sparseIds.put(ViewIds.frameImage, 11);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout8;

  /**
   * The -1 start lasts only until the constructor's invalidateAll sets 0x80; every later access
   * happens inside synchronized(this).
   */
  private long dirtyFlags = -1;

  public ViewAllReviewsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, viewIds, sparseIds));
  }

  private ViewAllReviewsBindingImpl(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
    // 7 observable slots, 0 to 6, where slot 4 is the ReportReviewModel itself.
    super(bindingComponent, root, 7
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (com.norvabex.android.view.AccessibleMaterialProgressBar) bindings[8]
        , (com.norvabex.android.common.view.SaqRecyclerView) bindings[1]
        , (com.norvabex.android.common.view.SaqRecyclerView) bindings[9]
        , (com.dralanor.coffeeshop.view.UnderlinedTextView) bindings[7]
        , (android.view.View) bindings[6]
        );
    this.backButton.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout.setTag(null);
    this.messageText.setTag(null);
    this.progressBar.setTag(null);
    // Index 0 is the layout root, kept privately here instead of being passed to the parent
    // constructor.
    this.rootLayout8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout8.setTag(null);
    this.primaryList.setTag(null);
    this.underlinedText.setTag(null);
    this.divider.setTag(null);
    setRootTag(root);
    // With no ReportReviewModel set yet, this first pass binds every view to a null model, except
    // messageText, which gets its fixed string.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x80L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 7 is the only one accepted; any other id returns false without touching state.
    if (7 == variableId) {
      setHeaderModel((ReportReviewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeaderModel(ReportReviewModel headerModel) {
    // Registering before storing the model means a whole-object change on the new ReportReviewModel sets
    // 0x10, the same bit this setter uses.
    updateRegistration(4, headerModel);
    this.headerModel = headerModel;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration: 0 cancel, 1 toolbar, 2 report button,
    // 3 submit, 4 the ReportReviewModel, 5 report text and 6 reasons model.
    switch (localFieldId) {
      case 0 :
        return onHeaderChanged((ItemModel) object, fieldId);
      case 1 :
        return onTitleChanged((RowModel) object, fieldId);
      case 2 :
        return onBannerChanged((RowModel) object, fieldId);
      case 3 :
        return onSubtitleChanged((ItemModel) object, fieldId);
      case 4 :
        return onListChanged((ReportReviewModel) object, fieldId);
      case 5 :
        return onSpinnerChanged((ItemModel) object, fieldId);
      case 6 :
        return onErrorChanged((TextModel) object, fieldId);
    }
    return false;
  }
  private boolean onHeaderChanged(ItemModel ItemModel, int fieldId) {
    // Only fieldId 0, the whole-object change, sets this slot's bit and asks for a rebind; other
    // field ids return false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onTitleChanged(RowModel RowModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onBannerChanged(RowModel RowModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onSubtitleChanged(ItemModel ItemModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onListChanged(ReportReviewModel ReportReviewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onSpinnerChanged(ItemModel ItemModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onErrorChanged(TextModel TextModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed before any model is read, so a change raised during this
    // pass sets fresh bits for the next one instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ReportReviewModel headerModel = this.headerModel;
    ItemModel reportTextModel = null;
    ItemModel cancelModel = null;
    RowModel toolbarModel = null;
    RowModel reportButtonModel = null;
    ItemModel submitModel = null;
    TextModel titleModel = null;
    boolean toolbarModelIsHiddenViewVISIBLEViewGONE = false;

    if ((dirtyFlags & 0xffL) != 0) {


      // 0x91 is 0x80 | 0x10 | 0x1, meaning a full rebind, a ReportReviewModel change, or a change in
      // slot 0.
      if ((dirtyFlags & 0x91L) != 0) {

        if (headerModel != null) {
          // read headerModel.errorModel
          cancelModel = headerModel.getCancelModel();
        }
        updateRegistration(0, cancelModel);
      }
      if ((dirtyFlags & 0x92L) != 0) {

        if (headerModel != null) {
          // read headerModel.toolbarModel
          toolbarModel = headerModel.getToolbarModel();
        }
        // The hidden flag comes from the same toolbar model just registered; a null toolbarModel
        // gives null, which safeUnbox turns into false.
        updateRegistration(1, toolbarModel);
        // read headerModel.toolbarModel.hidden
        toolbarModelIsHiddenViewVISIBLEViewGONE = safeUnbox(toolbarModel != null ? toolbarModel.isHidden() : null);
      }
      if ((dirtyFlags & 0x94L) != 0) {

        if (headerModel != null) {
          // read headerModel.reportButtonModel
          reportButtonModel = headerModel.getReportButtonModel();
        }
        updateRegistration(2, reportButtonModel);
      }
      if ((dirtyFlags & 0x98L) != 0) {

        if (headerModel != null) {
          // read headerModel.submitModel
          submitModel = headerModel.getSubmitModel();
        }
        updateRegistration(3, submitModel);
      }
      // 0xd0 is 0x80 | 0x40 | 0x10, so a lone reasons-model change (0x40) runs only this block and
      // the titleText binding, since no other mask contains 0x40.
      if ((dirtyFlags & 0xd0L) != 0) {

        if (headerModel != null) {
          // read headerModel.reasonsModel
          titleModel = headerModel.getReasonsModel();
        }
        updateRegistration(6, titleModel);
      }
      // 0xb0 is 0x80 | 0x20 | 0x10: slot 5 uses bit 0x20 while slot 6 uses 0x40, so each bit
      // follows its slot number, not the order of these blocks.
      if ((dirtyFlags & 0xb0L) != 0) {

        if (headerModel != null) {
          // read headerModel.reportTextModel
          reportTextModel = headerModel.getReportTextModel();
        }
        updateRegistration(5, reportTextModel);
      }
    }
    // batch finished
    if ((dirtyFlags & 0x94L) != 0) {

      // Each binding below is guarded by the same mask as the read that loaded its model, so a
      // local still null from a skipped read never reaches a view.
      ButtonHolder.bindSelectableButton(this.backButton, reportButtonModel);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

      TextViewHolder.bind(this.titleText, titleModel);
    }
    if ((dirtyFlags & 0xb0L) != 0) {

      ViewBinding.bind(this.rootLayout, reportTextModel);
    }
    if ((dirtyFlags & 0x80L) != 0) {

      // This text depends on no model, so it is set only when 0x80 is present, that is, on a full
      // rebind from invalidateAll.
      TextViewBindingAdapter.setText(this.messageText, StringResolver.resolve(ResourceKey.REVIEW_LOADING_ERROR));
    }
    if ((dirtyFlags & 0x98L) != 0) {

      ViewBinding.bind(this.progressBar, submitModel);
    }
    if ((dirtyFlags & 0x91L) != 0) {

      ViewBinding.bind(this.primaryList, cancelModel);
    }
    if ((dirtyFlags & 0x92L) != 0) {

      UnderlinedTextBinderHelper.bind(this.underlinedText, toolbarModel);
      // The divider follows the hidden flag computed above under the same 0x92 mask.
      ViewVisibilityBinder.setViewHidden(this.divider, toolbarModelIsHiddenViewVISIBLEViewGONE);
    }
  }
}
