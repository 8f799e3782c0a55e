/*
 * Abstract base binding that exposes one ImageView, set once by the subclass constructor along
 * with the base class's observable field count.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

  public final ImageView image;

  protected ImageOnlyBinding(Object _bindingComponent,
    View _root,
    int _localFieldCount,
    ImageView image
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
