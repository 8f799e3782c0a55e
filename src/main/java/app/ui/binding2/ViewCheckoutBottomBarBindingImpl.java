/*
 * Binds an ActionButtonModel to a loading button in a checkout bottom bar. setHeader stores the
 * model, registers it in listener slot 0 and sets bit 0x1, and a change notification from the
 * model sets the same bit. executeBindings then passes the model to ViewBindings.bindLoadingButton
 * whenever that bit or the full-rebind bit is set. Variable id 1 selects the header and id 4 the
 * footer.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindings;
import com.dralanor.coffeeshop.view.LoadingButton;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import app.resources4.ViewIds;

public class ViewCheckoutBottomBarBindingImpl extends GuidelineBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    // topDivider has an id but no binding tag, so it is located through this map into slot 2 and
    // is not re-tagged below.
    viewsWithIds.put(ViewIds.topDivider, 2);
  }

  // bit 0: button model, bit 1: secondary model, bit 2: full rebind
  private long dirtyFlags = -1L;

  private final FrameLayout rootLayout;

  public ViewCheckoutBottomBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, the tagged view at 1 and topDivider at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private ViewCheckoutBottomBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two listener slots. The superclass receives null for its first view and the views found in
    // slots 2 and 1 for the other two.
    super(bindingComponent, root, 2
        , null
        , (View) bindings[2]
        , (View) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bottomDivider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies inside the 0x5 mask in executeBindings, so an invalidation rebinds the button.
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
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
  public void setHeader(ActionButtonModel ActionButtonModel) {
    // Slot 0 now listens to the new model; its change events arrive as localFieldId 0 and set 0x1.
    updateRegistration(0, ActionButtonModel);
    this.mHeader = ActionButtonModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that variable 1 changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setFooter(LabelPair Footer) {
    this.mFooter = Footer;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeButtonModel((ActionButtonModel) object, fieldId);
      case 1 :
        return onChangeSecondaryModel((LabelPair) object, fieldId);
    }
    return false;
  }

  private boolean onChangeButtonModel(ActionButtonModel ActionButtonModel, int fieldId) {
    // Only field id 0 marks the model dirty; other ids return false and cause no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSecondaryModel(LabelPair SecondaryModel, int fieldId) {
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
      // Snapshot and clear under the lock, so a change made during binding schedules a fresh pass.
      this.dirtyFlags = 0;
    }
    ActionButtonModel buttonModel = mHeader;

    // 0x5 is the model bit plus the full-rebind bit. For example, after setHeader dirtyFlags is
    // 0x1, and 0x1 & 0x5 is non-zero, so the button is rebound.
    if ((dirtyFlags & 0x5L) != 0) {

        // The cast requires the view held in bottomDivider to be a LoadingButton; any other type
        // throws ClassCastException.
        ViewBindings.bindLoadingButton((LoadingButton) this.bottomDivider, buttonModel);
    }
  }
}
