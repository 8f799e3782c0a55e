/*
 * Holds the views of an app bar screen as public final fields set once by the constructor: the
 * AppBarLayout, the toolbar, a container, and three included bindings. It also keeps a
 * DeliveryPresenterBase state, which an implementation of setAppBarState assigns and
 * getAppBarState returns.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

import delivery.DeliveryPresenterBase;

public abstract class AppBarBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final DataBindingBase titleView;

  public final ViewChooseHomeDeliveryContentBinding actionView;

  public final FrameLayout container;

  public final ViewChooseStoreDeliveryContentBinding progressView;

  public final ToolbarView toolbar;

  protected DeliveryPresenterBase mAppBarState;

  protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, DataBindingBase titleView, ViewChooseHomeDeliveryContentBinding actionView,
      FrameLayout container, ViewChooseStoreDeliveryContentBinding progressView, ToolbarView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleView = titleView;
    this.actionView = actionView;
    this.container = container;
    this.progressView = progressView;
    this.toolbar = toolbar;
  }

  /**
   * getAppBarState returns only what an implementation of this method stores in mAppBarState, and
   * null until one does.
   */
  public abstract void setAppBarState(DeliveryPresenterBase appBarState);

  public DeliveryPresenterBase getAppBarState() {
    return mAppBarState;
  }
}
