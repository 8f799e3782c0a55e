/*
 * Binds a TextModel to a FrameLayout container and a label TextView: the model's hidden flag
 * drives the container's visibility, and the label is bound from the model. setItem, or
 * setVariable with id 7, registers the model as observed local field 0 and marks bit 1 dirty. A
 * change notification with field id 0 from that model marks the same bit through onFieldChange.
 * executeBindings takes and clears the flags under the lock, then updates both views when bit 1 or
 * the full-rebind bit 2 is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBinderHelper;
import app.ui.binding.ViewVisibilityBinder;
import app.resources4.ViewIds;
import textview.TextModel;

public class ItemHiddenBinding extends TitledContainerBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts;
   private static final SparseIntArray viewIndexes;
   // 1: view model, 2: full rebind
   private long dirtyFlags;
   private final FrameLayout container2;

   static {
      includedLayouts = null;
      viewIndexes = new SparseIntArray();
      // The view with id container goes to slot 2 of the bindings array and becomes the parent's
      // container; slot 0 is the root and slot 1 the label.
      viewIndexes.put(ViewIds.container, 2);
   }

   public ItemHiddenBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexes));
   }

   private ItemHiddenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (FrameLayout)bindings[2], (TextView)bindings[1]);
      this.dirtyFlags = -1L;
      this.container2 = (FrameLayout)bindings[0];
      this.container2.setTag(null);
      this.label.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   private boolean onHiddenChanged(TextModel argBean, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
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
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return localFieldId != 0 ? false : this.onHiddenChanged((TextModel)object, fieldId);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (7 == variableId) {
         this.setItem((TextModel)variable);
         return true;
      } else {
         return false;
      }
   }

   public void setItem(TextModel viewModel) {
      // Swaps the observed object for local field 0, so change notifications from a previous model
      // stop reaching onFieldChange.
      this.updateRegistration(0, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(7);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      TextModel viewModel = this.viewModel;
      long viewModelDirty = dirtyFlags & 3L;
      // A null model or a null isHidden result unboxes to false, so the container is shown. When
      // neither bit is set, hidden also stays false, but no view is touched.
      boolean hidden = viewModelDirty != 0L ? ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isHidden() : null) : false;
      if (viewModelDirty != 0L) {
         ViewVisibilityBinder.setViewHidden(this.container2, hidden);
         TextViewBinderHelper.bind(this.label, viewModel);
      }
   }
}
