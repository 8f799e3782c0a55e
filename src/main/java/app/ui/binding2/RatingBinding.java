/*
 * Holds the title, subtitle, rating bar and two rating text views of a rating row as public final
 * fields, for a subclass that binds a ReviewReasonItemModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.review3.ReviewReasonItemModel;

import com.willy.ratingbar.BaseRatingBar;

public abstract class RatingBinding extends ViewDataBinding {

  /**
   * There is no setter here, and this class never assigns this field.
   */
  protected ReviewReasonItemModel model;

  public final TextView titleView;

  public final TextView subtitleView;

  public final BaseRatingBar ratingBar;

  public final TextView ratingCountView;

  public final TextView ratingLabelView;

  /**
   * Stores the five views unchanged and hands the local field count to ViewDataBinding.
   */
  protected RatingBinding(
      final Object _bindingComponent,
      final View _root,
      final int _localFieldCount,
      final TextView titleView,
      final TextView subtitleView,
      final BaseRatingBar ratingBar,
      final TextView ratingCountView,
      final TextView ratingLabelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.ratingBar = ratingBar;
    this.ratingCountView = ratingCountView;
    this.ratingLabelView = ratingLabelView;
  }
}
