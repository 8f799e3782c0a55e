/*
 * Binds a dialog frame that carries no data: a root frame, an inner content frame and an icon are
 * resolved by id and handed to the superclass, and each pass only clears the dirty flag.
 * setVariable returns true for any id and field changes are ignored. hasPendingBindings is true
 * only between invalidateAll and the next executeBindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class ViewBaseDialogBindingW600dpImpl extends FrameImageBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at -1 so every bit is set, and the constructor's invalidateAll replaces it with 1.
    */
   private long mDirtyFlags = -1L;

   static {
      // Slot 1 is the content frame and slot 2 is the icon, while slot 0 is the root, giving the
      // three slots requested from mapBindings.
      sViewsWithIds.put(R.id.frameImageContainer, 1);
      sViewsWithIds.put(R.id.frameImageIcon, 2);
   }

   public ViewBaseDialogBindingW600dpImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private ViewBaseDialogBindingW600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The root (slot 0) is the third argument and becomes rootLayout; the inner container
      // (slot 1) is contentLayout, where the dialog's content goes.
      super(bindingComponent, root, 0, (FrameLayout)bindings[1], (ImageView)bindings[2], (FrameLayout)bindings[0]);
      this.contentLayout.setTag((Object)null);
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
