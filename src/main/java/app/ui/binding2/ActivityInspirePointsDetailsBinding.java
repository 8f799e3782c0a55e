/*
 * Base binding for a details screen that holds fifteen view references and a model of type
 * AbstractInspirePoints. A subclass passes the views to the constructor and implements setModel,
 * while getModel only reads mModel. The static inflate methods inflate LayoutIds.toolbarLayout
 * through ViewDataBinding.inflateInternal and cast the result to this type, attaching it to a
 * parent only when asked.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.incentive.AbstractInspirePoints;
import app.ids2.LayoutIds;

/**
 * Base class for layouts that use data binding.
 *
 */
public abstract class ActivityInspirePointsDetailsBinding extends ViewDataBinding {
  public final com.google.android.material.appbar.AppBarLayout appBar;
  public final android.widget.ImageView icon;
  public final android.widget.TextView title;
  public final android.widget.TextView subtitle;
  public final android.widget.TextView caption;
  /**
   * Both dividers are typed as plain View, so any view class in the layout fits these fields.
   */
  public final android.view.View topDivider;
  public final android.view.View bottomDivider;
  public final com.norvabex.android.view.LabelValueView primaryValue;
  public final com.norvabex.android.view.LabelValueView secondaryValue;
  public final androidx.constraintlayout.widget.ConstraintLayout content;
  public final android.widget.TextView badge;
  public final androidx.constraintlayout.widget.ConstraintLayout footer;
  public final androidx.constraintlayout.widget.ConstraintLayout body;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.norvabex.android.common.view.ToolbarView toolbar;
  /**
   * getModel returns whatever a subclass stores here, which is null before any store.
   */
  protected AbstractInspirePoints mModel;

  /**
   * Views are matched by position only. title, subtitle, caption and badge are all TextViews, and
   * content, footer and body are all ConstraintLayouts, so a swapped pair still compiles but wires
   * the wrong view.
   */
  protected ActivityInspirePointsDetailsBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final com.google.android.material.appbar.AppBarLayout appBar,
      final android.widget.ImageView icon, final android.widget.TextView title,
      final android.widget.TextView subtitle, final android.widget.TextView caption,
      final android.view.View topDivider, final android.view.View bottomDivider,
      final com.norvabex.android.view.LabelValueView primaryValue,
      final com.norvabex.android.view.LabelValueView secondaryValue,
      final androidx.constraintlayout.widget.ConstraintLayout content,
      final android.widget.TextView badge,
      final androidx.constraintlayout.widget.ConstraintLayout footer,
      final androidx.constraintlayout.widget.ConstraintLayout body,
      final androidx.recyclerview.widget.RecyclerView recyclerView,
      final com.norvabex.android.common.view.ToolbarView toolbar) {
    // localFieldCount is the number of observable slots the concrete subclass registers.
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.primaryValue = primaryValue;
    this.secondaryValue = secondaryValue;
    this.content = content;
    this.badge = badge;
    this.footer = footer;
    this.body = body;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * This class never writes mModel, so what storing a model does is defined entirely by the
   * concrete binding.
   */
  public abstract void setModel(final AbstractInspirePoints model);

  public AbstractInspirePoints getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root. A null root leaves the view
   * unattached whatever the flag says.
   */
  public static ActivityInspirePointsDetailsBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInspirePointsDetailsBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object bindingComponent) {
    // The binding created for LayoutIds.toolbarLayout must extend this type, or the cast throws
    // ClassCastException.
    return (ActivityInspirePointsDetailsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.toolbarLayout, root, attachToRoot, bindingComponent);
  }
}
