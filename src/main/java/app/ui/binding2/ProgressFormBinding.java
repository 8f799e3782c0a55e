/*
 * Holds the views of a form screen: an app bar, a toolbar, a title, a message, a text input, a
 * button, a progress bar with a dim overlay, and an error summary that is itself a nested binding.
 * Concrete subclasses store a StoreSearchViewBase view model through setViewModel, and
 * getViewModel returns that field, which is null until then. Every view field is final and is set
 * once by the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.RoundedButtonView;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import app.storesearch.StoreSearchViewBase;

public abstract class ProgressFormBinding extends ViewDataBinding {
   public final AppBarLayout appBar;
   public final RoundedButtonView button;
   public final ConstraintLayout content;
   public final ConstraintLayout dimOverlay;
   public final ViewNoStoresWithPostalCodeBinding errorSummary;
   public final LinearLayout fields;
   public final ConstraintLayout formContainer;
   public final EditText input;
   public final TextView messageView;
   public final View overlayContainer;
   public final AccessibleMaterialProgressBar progressView;
   public final ToolbarView toolbarView;
   public final TextView titleText;
   protected StoreSearchViewBase viewModel;

   /**
    * The arguments are assigned by name, so subclasses must pass them in this parameter order,
    * which differs from the field declaration order. Swapping two ConstraintLayouts or two
    * TextViews would still compile but bind the wrong views.
    */
   protected ProgressFormBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, RoundedButtonView button, ConstraintLayout content, ConstraintLayout formContainer, LinearLayout fields, EditText input, ViewNoStoresWithPostalCodeBinding errorSummary, AccessibleMaterialProgressBar progressView, ConstraintLayout dimOverlay, View overlayContainer, ToolbarView toolbarView, TextView titleText, TextView messageView) {
      super(bindingComponent, root, localFieldCount);
      this.appBar = appBar;
      this.button = button;
      this.content = content;
      this.formContainer = formContainer;
      this.fields = fields;
      this.input = input;
      this.errorSummary = errorSummary;
      this.progressView = progressView;
      this.dimOverlay = dimOverlay;
      this.overlayContainer = overlayContainer;
      this.toolbarView = toolbarView;
      this.titleText = titleText;
      this.messageView = messageView;
   }

   public StoreSearchViewBase getViewModel() {
      return this.viewModel;
   }

   public abstract void setViewModel(StoreSearchViewBase viewModel);
}
