/*
 * Binds a constraint layout holding a title, a subtitle and two rounded buttons but no data. The
 * constructor resolves the four views by id, passes them to the superclass and schedules a first
 * pass. setVariable returns true for every id without keeping the value, field changes are
 * ignored, and executeBindings only clears the dirty flag, so the views keep whatever the layout
 * or other code sets on them.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIdBlockA;
import com.norvabex.android.common.view.RoundedButtonView;

public class RoundedButtonsBinding extends DualButtonBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags = -1L;
   private final ConstraintLayout mboundView0;

   static {
      sViewsWithIds.put(ResourceIdBlockA.dualButtonSubtitle, 1);
      sViewsWithIds.put(ResourceIdBlockA.dualButtonTitle, 2);
      sViewsWithIds.put(ResourceIdBlockA.dualButtonPrimary, 3);
      sViewsWithIds.put(ResourceIdBlockA.dualButtonSecondary, 4);
   }

   public RoundedButtonsBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private RoundedButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass takes the title from slot 2 before the subtitle from slot 1, then the
      // primary and secondary buttons from slots 3 and 4, so its order differs from the id map's
      // order.
      super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1], (RoundedButtonView)bindings[3], (RoundedButtonView)bindings[4]);
      this.mboundView0 = (ConstraintLayout)bindings[0];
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
