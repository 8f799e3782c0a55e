/*
 * Binds an error dialog layout whose only dynamic content is two fixed strings: a cancel label on
 * the underlined text and a card-mismatch message on the label. The constructor maps four slots,
 * passes the typed views to the superclass and calls invalidateAll, which sets bit 0x1.
 * executeBindings then resolves both strings through StringResolver and sets them. There are no
 * observed fields, so the text is redone only after invalidateAll runs again.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.resources4.ViewIds;

public class CardErrorBinding extends ViewInspireCardMismatchDialogBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @androidx.annotation.Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    // Only the button is found by its id, at slot 3. Slots 1 and 2 are filled from the layout's
    // binding tags, and slot 0 is the root.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIds.cardErrorButton, 3);
  }
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  public CardErrorBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }
  private CardErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (com.dralanor.coffeeshop.view.UnderlinedTextView) bindings[2]
        , (com.norvabex.android.common.view.RoundedButtonView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.underlinedText.setTag(null);
    // The root LinearLayout is held privately here rather than in the superclass.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.label.setTag(null);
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

  /**
   * With a local field count of 0 there is nothing to observe, so every notice returns false.
   */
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
      // Copies and clears the flags under the lock. A request arriving during the bind then sets
      // the bit again and gets its own pass instead of being lost.
      long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      // Bit 0x1 is set only by invalidateAll. Both strings are therefore resolved on the first
      // bind and again after each full invalidation.
      if ((dirtyFlags & 0x1L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.underlinedText, strings.StringResolver.resolve(app.di4.ResourceKey.CANCEL));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, strings.StringResolver.resolve(app.di4.ResourceKey.UR_INSPIRE_ERR_11_CARD_DOES_NOT_MATCH));
    }
  }
}
