/*
 * Binds a layout whose only mapped view is the root FrameLayout, handed to the
 * ContainerLayoutBinding parent as its container. It has no variables and no observed fields, so
 * its only state is one dirty bit. invalidateAll sets that bit and requests a rebind,
 * hasPendingBindings reports it, and executeBindings just clears it because there is nothing to
 * push into views.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyStateBinding extends ContainerLayoutBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts;
   private static final SparseIntArray viewIndexes;
   // 1: full rebind
   private long dirtyFlags;

   static {
      includedLayouts = null;
      viewIndexes = null;
   }

   public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the root and fills an array of one slot; slot 0 is the root FrameLayout,
      // which the private constructor casts and passes on as the container.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIndexes));
   }

   private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (FrameLayout)bindings[0]);
      this.dirtyFlags = -1L;
      this.container.setTag(null);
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

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }
}
