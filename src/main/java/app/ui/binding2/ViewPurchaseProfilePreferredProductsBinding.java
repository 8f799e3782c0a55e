/*
 * Holds a single recycler view and a ProfileModel view model that concrete subclasses receive
 * through setViewModel and apply. The model has no getter, so only subclasses read it.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.SaqRecyclerView;

import app.badge.ProfileModel;

public abstract class ViewPurchaseProfilePreferredProductsBinding extends ViewDataBinding {
   public final SaqRecyclerView recyclerView;
   protected ProfileModel viewModel;

   protected ViewPurchaseProfilePreferredProductsBinding(Object bindingComponent, View root, int localFieldCount, SaqRecyclerView recyclerView) {
      super(bindingComponent, root, localFieldCount);
      this.recyclerView = recyclerView;
   }

   public abstract void setViewModel(ProfileModel viewModel);
}
