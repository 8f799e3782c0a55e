/*
 * Binds a layout whose root ConstraintLayout holds an image, a container with the included
 * view_store_detail layout, a progress bar, an empty-state container, a search field and a store
 * RecyclerView. It takes no variables. Its only work is setting the image's content description on
 * a full rebind and running the include's pending bindings. invalidateAll and hasPendingBindings
 * cascade into the include, which is kept as a contained binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di4.ResourceKey;
import com.norvabex.android.storelocator.StoreTouchThroughPaddingRecyclerView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;
import strings.StringResolver;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;

public class ViewStoreLocatorBindingW800dpImpl extends ViewStoreLocatorBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts;
   private static final SparseIntArray viewIndexes;
   private final ConstraintLayout rootLayout;
   // 1: included layout, 2: full rebind
   private long dirtyFlags;

   static {
      includedLayouts = new ViewDataBinding.IncludedLayouts(8);
      // The view at layout index 2, the container FrameLayout, includes view_store_detail, whose
      // binding lands in slot 3; slots 4 to 7 are found by view id.
      includedLayouts.setIncludes(2, new String[]{"view_store_detail"}, new int[]{3}, new int[]{LayoutIds.viewStoreDetail});
      viewIndexes = new SparseIntArray();
      viewIndexes.put(ViewIds.emptyContainer, 4);
      viewIndexes.put(ViewIds.searchField, 5);
      viewIndexes.put(ViewIds.recycler, 6);
      viewIndexes.put(ViewIds.progress, 7);
   }

   public ViewStoreLocatorBindingW800dpImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexes));
   }

   private ViewStoreLocatorBindingW800dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (ToolbarScrollBinding)bindings[3], (FrameLayout)bindings[2], (ImageView)bindings[1], (AccessibleMaterialProgressBar)bindings[7], (FrameLayout)bindings[4], (AutoCompleteTextView)bindings[5], (StoreTouchThroughPaddingRecyclerView)bindings[6]);
      this.dirtyFlags = -1L;
      this.setContainedBinding(this.mInclude);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.mContainer.setTag(null);
      this.mImage.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   private boolean onSearchChanged(ToolbarScrollBinding argBean, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            // Bit 1 only marks this binding as pending; executeBindings acts on bit 2 alone.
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

      if (this.mInclude.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.mInclude.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return localFieldId != 0 ? false : this.onSearchChanged((ToolbarScrollBinding)object, fieldId);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Only the full-rebind bit sets the description, so it is applied after construction or
      // invalidateAll, and the guard also requires a build SDK level of at least 4. The text comes
      // from StringResolver for the clear-text accessibility key.
      if ((dirtyFlags & 2L) != 0L && getBuildSdkInt() >= 4) {
         this.mImage.setContentDescription(StringResolver.resolve(ResourceKey.ACCESSIBILITY_CLEAR_TEXT));
      }

      // Always runs, so pending changes inside the include are applied even when no local bit is
      // set.
      executeBindingsOn(this.mInclude);
   }
}
