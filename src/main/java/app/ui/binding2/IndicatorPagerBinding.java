/*
 * Holds the views of a paging screen as public final fields: a ViewPager with a CircleIndicator,
 * an overlay, a background view, a guideline and the binding of an included header layout. It
 * declares no model field and no model setter.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class IndicatorPagerBinding extends ViewDataBinding {

  public final CircleIndicator indicator;

  public final ConstraintLayout container;

  public final Guideline guideline;

  public final View overlay;

  /**
   * This is a nested binding rather than a view, so the header's own views and bindings are
   * reached through it.
   */
  public final SingleFrameBinding headerBinding;

  public final View backgroundView;

  public final ViewPager pager;

  protected IndicatorPagerBinding(
      final Object _bindingComponent,
      final View _root,
      final int _localFieldCount,
      final CircleIndicator indicator,
      final ConstraintLayout container,
      final Guideline guideline,
      final View overlay,
      final SingleFrameBinding headerBinding,
      final View backgroundView,
      final ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.container = container;
    this.guideline = guideline;
    this.overlay = overlay;
    this.headerBinding = headerBinding;
    this.backgroundView = backgroundView;
    this.pager = pager;
  }
}
