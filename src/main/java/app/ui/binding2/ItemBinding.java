/*
 * Binds one ItemModel to a constraint layout's root view and redraws it whenever the model is
 * replaced or reports a change. setViewModel registers the model as observed field 0, marks it
 * dirty and requests a rebind. onFieldChange routes the model's notifications to onChangeItem,
 * which sets the same bit. executeBindings then passes the current model to ViewBinding.bind for
 * the root, while the positioned child views are only resolved and handed to the superclass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBinding;
import item.ItemModel;

public class ItemBinding extends LayoutBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bit 1 means the item changed and bit 2 means everything is invalid. The starting value -1
    * sets every bit until the constructor's invalidateAll narrows it to 2.
    */
   private long mDirtyFlags = -1L;
   private final ConstraintLayout mboundView0;

   static {
      sViewsWithIds.put(R.id.itemMiddleStart, 1);
      sViewsWithIds.put(R.id.itemMiddleEnd, 2);
      sViewsWithIds.put(R.id.itemTopStart, 3);
      sViewsWithIds.put(R.id.itemTopEnd, 4);
      sViewsWithIds.put(R.id.itemBottomStart, 5);
      sViewsWithIds.put(R.id.itemBottomEnd, 6);
      sViewsWithIds.put(R.id.itemLineThird, 7);
      sViewsWithIds.put(R.id.itemLineSecond, 8);
      sViewsWithIds.put(R.id.itemLineFourth, 9);
      sViewsWithIds.put(R.id.itemLineFirst, 10);
   }

   public ItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
   }

   private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Two of the superclass view arguments receive null, so those fields hold no view in this
      // binding.
      super(bindingComponent, root, 1, (View)bindings[3], (View)bindings[4], (View)bindings[10], null, (View)bindings[8], null, (View)bindings[1], (View)bindings[2], (View)bindings[5], (View)bindings[6], (View)bindings[9], (View)bindings[7]);
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   private boolean onChangeItem(ItemModel item, int fieldId) {
      // Only field id 0, which stands for the whole object, counts as a change. Any other id
      // returns false and leaves the flags untouched.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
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
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      switch(localFieldId) {
      case 0:
         changed = this.onChangeItem((ItemModel)object, fieldId);
         break;
      default:
      }

      return changed;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Variable id 7 is the only one accepted, and any other id returns false.
      if(7 == variableId) {
         this.setViewModel((ItemModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setViewModel(ItemModel item) {
      // Registering slot 0 moves the listener from the old model to the new one, so later
      // notifications from the new model reach onFieldChange.
      this.updateRegistration(0, item);
      this.viewModel = item;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(7);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ItemModel item = this.viewModel;
      // Mask 3 covers both the item bit and the invalidate bit, so a full invalidation also
      // rebinds. For example, flags 2 right after construction still call bind, possibly with a
      // null model.
      if((dirtyFlags & 3L) != 0L) {
         ViewBinding.bind(this.mboundView0, item);
      }

   }
}
