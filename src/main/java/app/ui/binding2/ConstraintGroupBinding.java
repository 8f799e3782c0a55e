/*
 * Binds a constraint layout whose ten id'd children are fixed views with no data attached. The
 * constructor resolves them once and hands them to the superclass, and each binding pass only
 * clears the single dirty bit. setVariable accepts any variable and field changes are ignored, so
 * nothing is ever written to the views.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class ConstraintGroupBinding extends AbstractConstraintBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so the
    * ten ids plus the root give the eleven slots requested below.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.groupLineFirst, 1);
      sViewsWithIds.put(R.id.groupLineSecond, 2);
      sViewsWithIds.put(R.id.groupLineThird, 3);
      sViewsWithIds.put(R.id.groupLineFourth, 4);
      sViewsWithIds.put(R.id.groupLineFifth, 5);
      sViewsWithIds.put(R.id.groupLineSixth, 6);
      sViewsWithIds.put(R.id.groupBlockFirst, 7);
      sViewsWithIds.put(R.id.groupBlockSecond, 8);
      sViewsWithIds.put(R.id.groupBlockThird, 9);
      sViewsWithIds.put(R.id.groupAnchor, 10);
   }

   public ConstraintGroupBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
   }

   private ConstraintGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 10, the anchor, is passed first and the root in slot 0 second. The remaining
      // arguments follow the superclass's parameter order, which differs from the slot order.
      super(bindingComponent, root, 0, (View)bindings[10], (ConstraintLayout)bindings[0], (View)bindings[7], (View)bindings[8], (View)bindings[9], (View)bindings[1], (View)bindings[2], (View)bindings[3], (View)bindings[4], (View)bindings[5], (View)bindings[6]);
      this.container.setTag((Object)null);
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
