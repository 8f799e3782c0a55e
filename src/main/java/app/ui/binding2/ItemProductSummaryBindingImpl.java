/*
 * Binds one Boolean, set through setLoading or variable id 3, into an included ToggleBinding that
 * fills the FrameLayout container. The Boolean is kept in the parent's hidden field and forwarded
 * with setValue during executeBindings, after which the included binding's own bindings run.
 * invalidateAll and hasPendingBindings also cascade to the included binding, so both layers are
 * marked and rebound together.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;

public class ItemProductSummaryBindingImpl extends BaseContainerBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts;
   private static final SparseIntArray viewIndexes;
   // 1: hidden flag, 2: full rebind
   private long dirtyFlags;
   private final ToggleBinding summaryContent;

   static {
      includedLayouts = new ViewDataBinding.IncludedLayouts(2);
      // The view at layout index 0 includes item_product_summary_content, whose binding lands in
      // slot 1 of the bindings array.
      includedLayouts.setIncludes(0, new String[]{"item_product_summary_content"}, new int[]{1}, new int[]{LayoutIds.itemProductSummaryContent});
      viewIndexes = null;
   }

   public ItemProductSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIndexes));
   }

   private ItemProductSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (FrameLayout)bindings[0]);
      this.dirtyFlags = -1L;
      this.container.setTag(null);
      this.summaryContent = (ToggleBinding)bindings[1];
      this.setContainedBinding(this.summaryContent);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // A change pending only inside the include still counts as pending for this binding.
      if (this.summaryContent.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.summaryContent.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (3 == variableId) {
         this.setLoading((Boolean)variable);
         return true;
      } else {
         return false;
      }
   }

   public void setLoading(Boolean hidden) {
      this.hidden = hidden;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Boolean hidden = this.hidden;
      // Mask 3 covers bit 1 (setLoading) and bit 2 (full rebind); a null Boolean is passed on
      // unchanged.
      if ((dirtyFlags & 3L) != 0L) {
         this.summaryContent.setValue(hidden);
      }

      // Runs even when no local bit was set, so pending changes inside the included binding are
      // still applied.
      executeBindingsOn(this.summaryContent);
   }
}
