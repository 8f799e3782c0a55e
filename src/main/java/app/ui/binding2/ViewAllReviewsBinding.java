/*
 * Stores the views handed in by a concrete data-binding subclass and leaves all model binding to
 * that subclass, through the abstract setter. Nothing here observes changes or schedules rebinds.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.SaqRecyclerView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;
import app.review3.ReportReviewModel;

/**
 * Abstract holder for a list screen: two recycler views, a progress bar, a message, a header area
 * and a back button. Its data is a ReportReviewModel.
 */
public abstract class ViewAllReviewsBinding extends ViewDataBinding {

  public final Button backButton;

  public final TextView titleText;

  public final ConstraintLayout rootLayout;

  public final ImageView iconImage;

  public final FrameLayout containerLayout;

  public final TextView messageText;

  public final AccessibleMaterialProgressBar progressBar;

  public final SaqRecyclerView primaryList;

  public final SaqRecyclerView secondaryList;

  public final UnderlinedTextView underlinedText;

  /**
   * Typed as a plain View, so any view class in the layout fits without a cast.
   */
  public final View divider;

  /**
   * Written only through the subclass's setHeaderModel; nothing in this class reads it.
   */
  protected ReportReviewModel headerModel;

  /**
   * Arguments are stored as passed with no null check. _localFieldCount tells the base class how
   * many observable listener slots to allocate.
   */
  protected ViewAllReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, TextView titleText, ConstraintLayout rootLayout, ImageView iconImage,
      FrameLayout containerLayout, TextView messageText, AccessibleMaterialProgressBar progressBar,
      SaqRecyclerView primaryList, SaqRecyclerView secondaryList,
      UnderlinedTextView underlinedText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.containerLayout = containerLayout;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.underlinedText = underlinedText;
    this.divider = divider;
  }

  /**
   * The subclass decides how the model reaches the views and whether a rebind is scheduled.
   */
  public abstract void setHeaderModel(ReportReviewModel headerModel);
}
