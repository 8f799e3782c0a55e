/*
 * Binds a layout whose root ConstraintLayout holds a FrameLayout with a separate card-content
 * layout included inside it, and declares no variables of its own. Invalidation, the
 * pending-bindings check and binding execution are all forwarded to the included binding held in
 * contentBinding. This class tracks only one dirty bit for itself.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;

public class ActivityInspireCardBindingW620dpImpl extends IconListBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;
  static {
    // Three slots match the count passed to mapBindings: the root at 0, the container at 1 and the
    // included binding at 2. setIncludes places the included layout inside the view at index 1 and
    // puts its binding in slot 2.
    includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    includedLayouts.setIncludes(1, new String[] {"view_inspire_card_content"}, new int[] {2}, new int[] {LayoutIds.view_inspire_card_content});
    viewsWithIds = null;
  }

  private final FrameLayout cardContainer;

  private final BaseImageTripleBinding contentBinding;
  private long dirtyFlags = -1L;

  public ActivityInspireCardBindingW620dpImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private ActivityInspireCardBindingW620dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing here is observed, so onFieldChange never receives events.
    super(bindingComponent, root, 0
        , null
        , null
        , null
        , (ConstraintLayout) bindings[0]
        , null
        );
    this.cardContainer = (FrameLayout) bindings[1];
    this.cardContainer.setTag(null);
    this.contentBinding = (BaseImageTripleBinding) bindings[2];
    // Registers the included binding as a child of this one, so its rebind requests are routed
    // through this binding.
    setContainedBinding(this.contentBinding);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Invalidating the child as well makes a full refresh reach the included views, which this
    // class never binds directly.
    contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (contentBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every variable id; the value is neither stored nor bound.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Clears this binding's bit, then runs the included binding's own pending bindings so both
    // update in the same pass.
    executeBindingsOn(contentBinding);
  }
}
