/*
 * Abstract base for a price info layout. It keeps the title, icon, badge and layout views as
 * public finals, and holds a ProductPageModel in detail, which subclasses write through setDetail
 * and getDetail reads back.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PriceInfoBinding extends ViewDataBinding {

  // variables
  protected app.product2.ProductPageModel detail;
  public final TextView priceTitle;
  public final ImageView priceIcon;
  public final ConstraintLayout priceLayout;
  public final ImageView priceBadge;

  protected PriceInfoBinding(Object _bindingComponent,
    View _root,
    int _localFieldCount,
    TextView priceTitle,
    ImageView priceIcon,
    ConstraintLayout priceLayout,
    ImageView priceBadge
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceTitle = priceTitle;
    this.priceIcon = priceIcon;
    this.priceLayout = priceLayout;
    this.priceBadge = priceBadge;
  }

  /**
   * Subclasses decide how the model is stored. getDetail returns null until a subclass assigns
   * detail.
   */
  public abstract void setDetail(@androidx.annotation.Nullable app.product2.ProductPageModel Detail);
  public app.product2.ProductPageModel getDetail() {
    return detail;
  }
}
