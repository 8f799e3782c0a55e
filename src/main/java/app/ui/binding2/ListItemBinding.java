/*
 * Exposes an included RecyclerSectionBinding as header and a product detail view model whose
 * setter is abstract. getViewModel therefore returns only what an implementation stores in
 * mViewModel, and null before that.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.product2.ProductDetailViewBase;

public abstract class ListItemBinding extends ViewDataBinding {
  public final RecyclerSectionBinding header;

  protected ProductDetailViewBase mViewModel;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerSectionBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
  }

  public abstract void setViewModel(ProductDetailViewBase viewModel);

  public ProductDetailViewBase getViewModel() {
    return mViewModel;
  }
}
