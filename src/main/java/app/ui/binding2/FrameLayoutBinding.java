/*
 * Wraps a layout whose root is itself the only bound view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
   public final FrameLayout container;
   private final FrameLayout rootView;

   private FrameLayoutBinding(FrameLayout rootView, FrameLayout container) {
      this.rootView = rootView;
      this.container = container;
   }

   /**
    * The root must be a FrameLayout, or the cast throws ClassCastException, and null throws
    * NullPointerException naming the argument. The same object is stored as both root and
    * container.
    */
   public static FrameLayoutBinding bind(View rootView) {
      if(rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         FrameLayout layout = (FrameLayout)rootView;
         return new FrameLayoutBinding(layout, layout);
      }
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
