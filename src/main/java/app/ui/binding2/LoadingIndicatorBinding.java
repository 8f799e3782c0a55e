/*
 * Exposes a loading layout's included content binding and progress bar as final fields, and
 * inflates that layout through the data binding library. inflate uses the library's default
 * component, while inflateWithComponent takes a component explicitly. Both hand the layout id to
 * inflateInternal, which returns the binding created for that layout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;

import com.norvabex.android.view.AccessibleMaterialProgressBar;

public abstract class LoadingIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final HomeOffersBinding contentLayout;

  @NonNull
  public final AccessibleMaterialProgressBar progressBar;

  protected LoadingIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeOffersBinding contentLayout, AccessibleMaterialProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public static LoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true, the inflated view is added to root.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingIndicatorBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingIndicatorBinding>inflateInternal(inflater, LayoutIds.loading_indicator, root, attachToRoot, component);
  }
}
