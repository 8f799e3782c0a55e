/*
 * Holds the title, subtitle and Spinner views of a small layout as public final fields, with no
 * model or binding logic. The constructor passes the binding component, root and local field count
 * to ViewDataBinding and then only stores the views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerTextBinding extends ViewDataBinding {

  public final TextView titleView;

  public final TextView subtitleView;

  public final Spinner spinner;

  protected SpinnerTextBinding(
      final Object _bindingComponent,
      final View _root,
      final int _localFieldCount,
      final TextView titleView,
      final TextView subtitleView,
      final Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.spinner = spinner;
  }
}
