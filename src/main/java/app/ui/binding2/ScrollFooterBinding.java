/*
 * Holds a scroll view and a footer text for a layout bound to a MyOffersBase view model. The view
 * model sits in a protected @Bindable field, and its abstract setter leaves to a concrete subclass
 * how a new value reaches the views. The constructor only stores the views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.myoffers2.MyOffersBase;

public abstract class ScrollFooterBinding extends ViewDataBinding {

  @NonNull
  public final TextView footerView;

  @NonNull
  public final ScrollView scrollView;

  @Bindable
  protected MyOffersBase viewModel;

  protected ScrollFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.footerView = footerView;
  }

  public abstract void setViewModel(@Nullable MyOffersBase viewModel);
}
