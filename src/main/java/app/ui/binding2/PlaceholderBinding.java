/*
 * Abstract binding with no views or variables; it only passes its root and observed-slot count to
 * the base.
 */
package app.ui.binding2;

import android.view.View;

public abstract class PlaceholderBinding extends androidx.databinding.ViewDataBinding {

  protected PlaceholderBinding(Object _bindingComponent, View _root, int localFieldCount) {
    super(_bindingComponent, _root, localFieldCount);
  }

}
