/*
 * Holds the views of a card layout as public final fields: title, subtitle, price, old price, info
 * text, underlined link, three images, an action button, dividers and a barrier. Callers can reach
 * each view without looking it up. A ViewDataBinding subclass passes the views in through the
 * protected constructor and implements setModel to attach a TopPicksViewModel. This class itself
 * has no binding logic.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.product2.TopPicksViewModel;

import com.dralanor.coffeeshop.view.UnderlinedTextView;

public abstract class DetailCardBinding extends ViewDataBinding {

  /**
   * Protected so that subclass binding code can read the current model; nothing in this class
   * assigns it.
   */
  protected TopPicksViewModel model;

  public final ConstraintLayout rootLayout;

  public final View divider;

  public final View separator;

  public final Barrier barrier;

  public final ImageView icon;

  public final ImageView logo;

  public final ImageView closeIcon;

  public final UnderlinedTextView linkText;

  public final ConstraintLayout contentLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  public final View footerDivider;

  public final Button actionButton;

  public final TextView priceView;

  public final TextView oldPriceView;

  public final TextView infoView;

  /**
   * Each view argument is stored unchanged in the field of the same name, so callers must pass
   * arguments in exactly the parameter order. Several arguments share a type (two
   * ConstraintLayouts, three Views), so a swap still compiles.
   */
  protected DetailCardBinding(
      final Object _bindingComponent,
      final View _root,
      final int _localFieldCount,
      final ConstraintLayout rootLayout,
      final View divider,
      final View separator,
      final Barrier barrier,
      final ImageView icon,
      final ImageView logo,
      final ImageView closeIcon,
      final UnderlinedTextView linkText,
      final ConstraintLayout contentLayout,
      final TextView titleView,
      final TextView subtitleView,
      final View footerDivider,
      final Button actionButton,
      final TextView priceView,
      final TextView oldPriceView,
      final TextView infoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.separator = separator;
    this.barrier = barrier;
    this.icon = icon;
    this.logo = logo;
    this.closeIcon = closeIcon;
    this.linkText = linkText;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerDivider = footerDivider;
    this.actionButton = actionButton;
    this.priceView = priceView;
    this.oldPriceView = oldPriceView;
    this.infoView = infoView;
  }

  public abstract void setModel(TopPicksViewModel model);
}
