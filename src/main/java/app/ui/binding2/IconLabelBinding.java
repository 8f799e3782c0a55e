/*
 * Abstract binding that pairs an icon ImageView with a label TextView and holds a DialogModel that
 * subclasses set through setViewModel. It has no binding logic of its own.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.DialogModel;

public abstract class IconLabelBinding extends androidx.databinding.ViewDataBinding {

  //region Fields

  public final ImageView iconView;
  public final TextView labelText;
  protected DialogModel viewModel;

  //endregion

  protected IconLabelBinding(Object _bindingComponent, View _root, int localFieldCount, ImageView iconView, TextView labelText) {
    super(_bindingComponent, _root, localFieldCount);

    this.iconView = iconView;
    this.labelText = labelText;
  }

  public abstract void setViewModel(DialogModel viewModel);

}
