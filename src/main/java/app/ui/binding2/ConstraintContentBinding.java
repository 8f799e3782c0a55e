/*
 * Abstract binding that keeps a constraint layout plus an overlay view and three divider views
 * passed in by a subclass. It adds no binding logic of its own, leaving variables and rebinding to
 * subclasses.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintContentBinding extends androidx.databinding.ViewDataBinding {

  //region Fields

  public final View overlayView;
  public final ConstraintLayout contentLayout;
  public final View topDivider;
  public final View middleDivider;
  public final View bottomDivider;

  //endregion

  protected ConstraintContentBinding(Object _bindingComponent, View _root, int localFieldCount, View overlayView, ConstraintLayout contentLayout, View topDivider, View middleDivider, View bottomDivider) {
    // localFieldCount is passed straight to the base and sets how many observed slots the subclass
    // may use.
    super(_bindingComponent, _root, localFieldCount);

    this.overlayView = overlayView;
    this.contentLayout = contentLayout;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
  }

}
