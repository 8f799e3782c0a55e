/*
 * Holds the views of a screen with an app bar, a toolbar, a logo, a title and a subtitle, plus a
 * CartViewModel that concrete subclasses take through setViewModel and apply to those views. The
 * views are fixed at construction, and only the view model changes later.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

import app.cart.CartViewModel;

public abstract class ActivityMaintenanceBinding extends ViewDataBinding {
   public final AppBarLayout appBar;
   public final AppCompatImageView logoView;
   public final TextView subtitleText;
   public final ToolbarView toolbarView;
   /**
    * This field is typed as another binding rather than as a view, so the header's own views are
    * reached through this object.
    */
   public final BarcodeBinding toolbarHeader;
   public final TextView titleText;
   protected CartViewModel viewModel;

   protected ActivityMaintenanceBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, AppCompatImageView logoView, TextView titleText, BarcodeBinding toolbarHeader, ToolbarView toolbarView, TextView subtitleText) {
      super(bindingComponent, root, localFieldCount);
      this.appBar = appBar;
      this.logoView = logoView;
      this.titleText = titleText;
      this.toolbarHeader = toolbarHeader;
      this.toolbarView = toolbarView;
      this.subtitleText = subtitleText;
   }

   /**
    * Returns the viewModel field, which stays null until a subclass assigns it.
    */
   public CartViewModel getViewModel() {
      return this.viewModel;
   }

   public abstract void setViewModel(CartViewModel viewModel);
}
