/*
 * Keeps a store header row in step with a HeaderViewModel and six observable values it returns.
 * setStoreInfo stores the model in mDetails and registers it in listener slot 4. Change callbacks
 * from slots 0 to 6 each set bit 1 << slot in dirtyFlags. executeBindings then snapshots the bits,
 * re-reads from the model only the values whose bits are set, re-registers each in its own slot
 * and pushes them to the views. Four views are held privately, and the rest come through the
 * superclass, which also receives the divider.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ButtonHolder;
import app.binding2.TextViewBinderHelper;
import app.resources4.ViewIds;
import app.row.RowModel;
import product.topPick.HeaderViewModel;
import textview.TextModel;
import app.ui.binding.BindingAdapters;

/**
 * Binds one HeaderViewModel (variable id 7) to three text views held here plus labelText, valueText and
 * actionButton.
 */
public class StoreInfoBinding extends ItemTopPickBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    // The divider has an id but no binding tag, so it is found through this map and placed in slot
    // 7. It gets no setTag call and is never bound here.
    viewsWithIds.put(ViewIds.divider, 7);
  }

  // one bit per observed field and the bound store; 0x80 forces a full rebind
  private long dirtyFlags = -1L;

  /**
   * These four views are bound here but not passed to the superclass, so only this class can reach
   * them.
   */
  private final LinearLayout root;

  private final TextView titleText;

  private final TextView subtitleText;

  private final TextView actionText;

  public StoreInfoBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root at 0, six tagged views at 1 to 6 and the divider at 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
  }

  private StoreInfoBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Seven listener slots, 0 to 6, one per registered object: slot 4 holds the model and the
    // others hold the values it returns.
    super(bindingComponent, root, 7
        , (View) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (Button) bindings[6]
        );
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[2];
    this.subtitleText.setTag(null);
    this.actionText = (TextView) bindings[5];
    this.actionText.setTag(null);
    this.labelText.setTag(null);
    this.valueText.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is in every mask in executeBindings, so an invalidation re-reads and rebinds every
        // value.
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (7 == variableId) {
      setStoreInfo((HeaderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setStoreInfo(HeaderViewModel StoreInfo) {
    updateRegistration(4, StoreInfo);
    // mDetails lives in the superclass; executeBindings reads it from there.
    this.mDetails = StoreInfo;
    synchronized(this) {
      // The model's bit 0x10 appears in every mask, so assigning a new model refreshes every view.
      dirtyFlags |= 0x10L;
    }
    // Tells observers of this binding that variable 7 changed.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each handler sets bit 1 << localFieldId. What sits in each slot is decided by
    // updateRegistration in executeBindings; for example, slot 0 holds bannerNameView and is
    // handled by onChangeTitle.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((TextModel) object, fieldId);
      case 1 :
        return onChangeLogo((RowModel) object, fieldId);
      case 2 :
        return onChangeLabel((TextModel) object, fieldId);
      case 3 :
        return onChangeSubtitle((TextModel) object, fieldId);
      case 4 :
        return onChangeStoreInfo((HeaderViewModel) object, fieldId);
      case 5 :
        return onChangeBanner((RowModel) object, fieldId);
      case 6 :
        return onChangeAction((TextModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitle(TextModel Title, int fieldId) {
    // Only field id 0 marks the slot dirty; any other field id returns false and no rebind
    // follows.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLogo(RowModel Logo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLabel(TextModel Label, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSubtitle(TextModel Subtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeStoreInfo(HeaderViewModel StoreInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeBanner(RowModel Banner, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeAction(TextModel Action, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock keeps any change that arrives mid-pass for the next
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    TextModel bannerName = null;
    TextModel bannerNameView = null;
    RowModel errorView = null;
    TextModel storeNameView = null;
    // When the model is null, every value below stays null, and null is what gets registered and
    // bound.
    HeaderViewModel details = mDetails;
    RowModel loadingIndicatorView = null;
    TextModel storeName = null;

    // 0xff covers bits 0x1 to 0x80, so nothing here runs when no bit is set.
    if ((dirtyFlags & 0xffL) != 0) {


        // Example: if bannerNameView notifies, slot 0 sets 0x1. Because 0x1 & 0x91 is non-zero,
        // the value is re-read and actionText rebound, while 0x92 and the other masks give zero.
        if ((dirtyFlags & 0x91L) != 0) {


            if (details != null) {
                // read storeInfo.bannerNameView
                bannerNameView = details.getBannerNameView();
            }
            // Moves the slot 0 listener to the value just read, so a replaced value no longer
            // triggers rebinds.
            updateRegistration(0, bannerNameView);
        }
        if ((dirtyFlags & 0x92L) != 0) {


            if (details != null) {
                // read storeInfo.errorView
                errorView = details.getErrorView();
            }
            updateRegistration(1, errorView);
        }
        if ((dirtyFlags & 0x94L) != 0) {


            if (details != null) {
                // read storeInfo.bannerName
                bannerName = details.getBannerName();
            }
            updateRegistration(2, bannerName);
        }
        if ((dirtyFlags & 0x98L) != 0) {


            if (details != null) {
                // read storeInfo.storeNameView
                storeNameView = details.getStoreNameView();
            }
            updateRegistration(3, storeNameView);
        }
        if ((dirtyFlags & 0xb0L) != 0) {


            if (details != null) {
                // read storeInfo.loadingIndicatorView
                loadingIndicatorView = details.getLoadingIndicatorView();
            }
            updateRegistration(5, loadingIndicatorView);
        }
        if ((dirtyFlags & 0xd0L) != 0) {


            if (details != null) {
                // read storeInfo.storeName
                storeName = details.getStoreName();
            }
            updateRegistration(6, storeName);
        }
    }
    // Each view is updated under the same mask used to fetch its value, so it changes only when
    // that value was re-read in this pass.
    if ((dirtyFlags & 0x98L) != 0) {

        TextViewBinderHelper.bind(this.titleText, storeNameView);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

        TextViewBinderHelper.bind(this.subtitleText, storeName);
    }
    if ((dirtyFlags & 0x91L) != 0) {

        TextViewBinderHelper.bind(this.actionText, bannerNameView);
    }
    if ((dirtyFlags & 0x94L) != 0) {

        TextViewBinderHelper.bind(this.labelText, bannerName);
    }
    if ((dirtyFlags & 0xb0L) != 0) {

        // valueText takes a RowModel through BindingAdapters instead of the text helper used
        // above.
        BindingAdapters.bindText(this.valueText, loadingIndicatorView);
    }
    if ((dirtyFlags & 0x92L) != 0) {

        // errorView, a RowModel, reaches the button through ButtonHolder's selectable-button
        // binding.
        ButtonHolder.bindSelectableButton(this.actionButton, errorView);
    }
  }
}
