/*
 * Holds the cart bar's guideline, loading button and label-value view, plus the TotalView being
 * shown. The subclass fills them from mapped positions 4, 3 and 1 and implements setModel.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.cart2.TotalView;
import com.norvabex.android.common.view.LoadingRoundedButton;
import com.norvabex.android.view.LabelValueView;

/**
 * Abstract holder for the price summary views. The generated subclass resolves the views, passes
 * them in and implements setModel.
 */
public abstract class ViewShoppingCartBottomBinding extends ViewDataBinding {
   public final LoadingRoundedButton actionButton;
   public final Guideline guideline;
   public final LabelValueView valueView;
   /**
    * Stored by setModel and read once at the start of each executeBindings pass.
    */
   protected TotalView summaryModel;

   protected ViewShoppingCartBottomBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, LoadingRoundedButton actionButton, LabelValueView valueView) {
      super(bindingComponent, root, localFieldCount);
      this.guideline = guideline;
      this.actionButton = actionButton;
      this.valueView = valueView;
   }

   public abstract void setModel(TotalView model);
}
