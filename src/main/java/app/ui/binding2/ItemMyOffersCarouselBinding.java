/*
 * Abstract binding base that only stores a divider view and an included BottomButtonsBinding
 * footer passed in by a subclass constructor; it adds no binding logic.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemMyOffersCarouselBinding extends ViewDataBinding {
   public final View divider;
   public final BottomButtonsBinding footerContent;

   protected ItemMyOffersCarouselBinding(Object bindingComponent, View root, int localFieldCount, View divider, BottomButtonsBinding footerContent) {
      super(bindingComponent, root, localFieldCount);
      this.divider = divider;
      this.footerContent = footerContent;
   }
}
