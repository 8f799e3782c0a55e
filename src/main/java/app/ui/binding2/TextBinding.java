/*
 * Binds a layout whose root is a single text view with no data. Each pass resolves nothing and
 * only clears the dirty flag, and setVariable accepts any id.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextBinding extends AbstractBaseBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * This is null because no child view is looked up by id, so mapBindings is asked for one slot,
    * which is the root itself.
    */
   private static final SparseIntArray sViewsWithIds = null;
   private long mDirtyFlags = -1L;
   private final TextView mboundView0;

   public TextBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass receives no views and the text view is kept here privately, so other code
      // reaches it only as the binding's root.
      super(bindingComponent, root, 0);
      this.mboundView0 = (TextView)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      boolean pending = false;
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            pending = true;
         }
      }

      return pending;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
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
         this.mDirtyFlags = 0L;
      }

   }
}
