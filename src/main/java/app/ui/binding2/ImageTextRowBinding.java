/*
 * Abstract binding for a row made of an icon and title and subtitle text views. It stores the
 * views it is given, declares no variables and leaves all binding work to subclasses.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextRowBinding extends androidx.databinding.ViewDataBinding {

  //region Fields

  public final ImageView iconView;
  public final TextView titleText;
  public final TextView subtitleText;

  //endregion

  protected ImageTextRowBinding(Object _bindingComponent, View _root, int localFieldCount, ImageView iconView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, localFieldCount);

    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
