/*
 * Holds one frame layout for a layout without a view model, and concrete subclasses supply that
 * view at construction.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
   public final FrameLayout frameLayout;

   protected FrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
      super(bindingComponent, root, localFieldCount);
      this.frameLayout = frameLayout;
   }
}
