/*
 * Holds references to the views of the card-action layout, together with the ActionModel that a
 * concrete subclass binds into them. The static inflate methods build that concrete binding from
 * the cardAction layout id. The abstract class itself stores references and does no binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import action.ActionModel;
import com.norvabex.android.common.view.RoundedButtonView;
import com.norvabex.android.view.HtmlTextView;
import app.ids2.LayoutIds;

public abstract class CardActionBinding extends ViewDataBinding {

  public final RoundedButtonView primaryButton;

  public final Button secondaryButton;

  public final HtmlTextView bodyHtml;

  public final Button ctaButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout rootLayout;

  public final ImageView iconImage;

  /**
   * Written by the subclass's setActionModel; nothing in this class reads it.
   */
  protected ActionModel actionModel;

  protected CardActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedButtonView primaryButton, Button secondaryButton, HtmlTextView bodyHtml,
      Button ctaButton, TextView titleText, TextView subtitleText, ConstraintLayout rootLayout,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.bodyHtml = bodyHtml;
    this.ctaButton = ctaButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
  }

  public abstract void setActionModel(ActionModel actionModel);

  public static CardActionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Takes the process-wide default DataBindingComponent from DataBindingUtil, then defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardActionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the cardAction layout and returns the binding generated for it. The
    // cast holds only if that binding extends CardActionBinding.
    return ((CardActionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.cardAction, root, attachToRoot, component));
  }
}
