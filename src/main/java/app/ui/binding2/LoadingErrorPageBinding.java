/*
 * Holds a page's views: a progress bar, an error page view and two included layouts. The included
 * layouts' bindings are exposed as headerInclude and contentInclude, so their own views and
 * variables can be reached. A BadgeSectionPresenter is the bound variable, and its setter is
 * abstract, so a concrete subclass decides how a new presenter reaches the views. The constructor
 * only stores the views after the base ViewDataBinding setup.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.ErrorPageView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import app.badge.BadgeSectionPresenter;

public abstract class LoadingErrorPageBinding extends ViewDataBinding {

  @NonNull
  public final ErrorPageView errorPage;

  @NonNull
  public final BaseProductDetailBinding headerInclude;

  @NonNull
  public final AccessibleMaterialProgressBar progressBar;

  @NonNull
  public final ProfileBinding contentInclude;

  @Bindable
  protected BadgeSectionPresenter viewModel;

  protected LoadingErrorPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccessibleMaterialProgressBar progressBar, BaseProductDetailBinding headerInclude,
      ProfileBinding contentInclude, ErrorPageView errorPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.headerInclude = headerInclude;
    this.contentInclude = contentInclude;
    this.errorPage = errorPage;
  }

  public abstract void setViewModel(@Nullable BadgeSectionPresenter viewModel);
}
