/*
 * Binds a relogin dialog layout whose only bound content is the subtitle text, resolved from the
 * RELOGIN_PROMPT_TITLE key. The message view and the two buttons come from the id map, the rest
 * from binding tags. The typed views go to the superclass while the root LinearLayout stays
 * private. invalidateAll in the constructor sets bit 0x1, and executeBindings sets the text when
 * it finds that bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.resources4.ViewIds;

public class ReloginBinding extends ViewReloginDialogBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @androidx.annotation.Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // reloginMessage goes to slot 2 and is cast to TextView. The buttons take slots 3 and 4 and
    // are passed to the superclass in reverse order, slot 4 first.
    viewIdMap.put(ViewIds.reloginMessage, 2);
    viewIdMap.put(ViewIds.reloginSecondaryButton, 3);
    viewIdMap.put(ViewIds.reloginPrimaryButton, 4);
  }
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  public ReloginBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }
  private ReloginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (com.norvabex.android.common.view.RoundedButtonView) bindings[4]
        , (com.norvabex.android.common.view.RoundedButtonView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that mapBindings used to find these views.
    this.rootLayout.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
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
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
      return true;
  }

  @Override
  protected void executeBindings() {
      // Snapshots and resets the flags under the lock. A later invalidateAll sets 0x1 again and
      // the text is reapplied.
      long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      if ((dirtyFlags & 0x1L) != 0) {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, strings.StringResolver.resolve(app.di4.ResourceKey.RELOGIN_PROMPT_TITLE));
      }
  }
}
