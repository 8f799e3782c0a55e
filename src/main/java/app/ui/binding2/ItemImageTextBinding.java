package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cart.ItemViewModel;

/**
 * Same three views as ImageTextRowBinding, plus a protected ItemViewModel for subclasses to hold.
 */
public abstract class ItemImageTextBinding extends androidx.databinding.ViewDataBinding {

  //region Fields

  public final ImageView iconView;
  public final TextView titleText;
  public final TextView subtitleText;
  protected ItemViewModel viewModel;

  //endregion

  protected ItemImageTextBinding(Object _bindingComponent, View _root, int localFieldCount, ImageView iconView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, localFieldCount);

    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
