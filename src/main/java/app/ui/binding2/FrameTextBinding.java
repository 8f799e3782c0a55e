/*
 * Binds a frame layout that holds one text view and no data. The constructor resolves the text
 * view through the id map, passes it to the superclass, clears the root frame's tag and schedules
 * a first pass. Every pass only resets the dirty flag, and setVariable returns true for any id
 * without storing anything.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class FrameTextBinding extends AbstractTextBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags = -1L;
   private final FrameLayout mboundView0;

   static {
      // Slot 1 is the text view and slot 0 is the root frame, so mapBindings below is asked for
      // two slots.
      sViewsWithIds.put(R.id.frameText, 1);
   }

   public FrameTextBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private FrameTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[1]);
      this.mboundView0 = (FrameLayout)bindings[0];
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
         // Any non-zero value makes hasPendingBindings report true until executeBindings sets it
         // back to zero.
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
