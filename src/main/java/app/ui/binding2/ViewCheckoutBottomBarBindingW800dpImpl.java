/*
 * Binds two independent variables to a bottom bar: a LabelPair drives the LabelValueView, and an
 * ActionButtonModel drives the view at bindings index 2 through ViewBindings.bindLoadingButton.
 * Each setter registers its object in its own slot before storing it, so a new object and a
 * whole-object change on it raise the same bit: 0x1 for the header in slot 0 and 0x2 for the
 * footer in slot 1, with 0x4 for invalidateAll. executeBindings then rebinds only the view whose
 * mask matches.
 */
package app.ui.binding2;

import android.view.View;
import com.dralanor.coffeeshop.view.LoadingButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.LabelValueHolder;
import app.binding2.ViewBindings;
import app.resources4.ViewIds;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;

public class ViewCheckoutBottomBarBindingW800dpImpl extends GuidelineBinding {

  private static final ViewDataBinding.IncludedLayouts viewIds = null;

  private static final android.util.SparseIntArray sparseIds = new android.util.SparseIntArray();

  static {
    // The guideline is found by id and placed at index 3 of the four-entry bindings array; it goes
    // to the parent but is never bound to a model.
    sparseIds.put(ViewIds.guideline, 3);
  }

  // views
  private final com.norvabex.android.view.LabelValueView labelValue;

  /**
   * The -1 is replaced by 0x4 as soon as the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1;

  public ViewCheckoutBottomBarBindingW800dpImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, viewIds, sparseIds));
  }

  private ViewCheckoutBottomBarBindingW800dpImpl(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.view.View) bindings[0]
        , (android.view.View) bindings[2]
        );
    this.labelValue = (com.norvabex.android.view.LabelValueView) bindings[1];
    this.labelValue.setTag(null);
    this.topDivider.setTag(null);
    this.bottomDivider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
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
    // Id 1 maps to the header and id 4 to the footer, matching the ids each setter reports through
    // notifyPropertyChanged; any other id returns false.
    if (1 == variableId) {
      setHeader((ActionButtonModel) variable);
    }
    else if (4 == variableId) {
      setFooter((LabelPair) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeader(ActionButtonModel header) {
    updateRegistration(0, header);
    this.mHeader = header;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setFooter(LabelPair footer) {
    updateRegistration(1, footer);
    this.mFooter = footer;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onPrimaryChanged((ActionButtonModel) object, fieldId);
      case 1 :
        return onSecondaryChanged((LabelPair) object, fieldId);
    }
    return false;
  }
  private boolean onPrimaryChanged(ActionButtonModel ButtonModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onSecondaryChanged(LabelPair LabelPair, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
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
    ActionButtonModel header = this.mHeader;
    LabelPair footer = this.mFooter;
    // 0x6 is 0x4 | 0x2, so a full rebind or any footer change rebinds the label view; setting only
    // the footer (0x2) leaves the 0x5 branch below untouched.
    if ((dirtyFlags & 0x6L) != 0) {

      LabelValueHolder.bind(this.labelValue, footer);
    }
    // 0x5 is 0x4 | 0x1, so this binding runs only on a full rebind or a header change.
    if ((dirtyFlags & 0x5L) != 0) {

      // The view at index 2 must be a LoadingButton, or this cast throws ClassCastException.
      ViewBindings.bindLoadingButton((LoadingButton) this.bottomDivider, header);
    }
  }
}
