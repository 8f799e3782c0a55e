/*
 * Holds the container and the action button of a layout as final fields set once by the
 * constructor. Two @Bindable fields, viewModel and detailsViewModel, hold data for subclasses.
 * Only viewModel gets an abstract setter here, so detailsViewModel can be assigned only from a
 * subclass or from the same package.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.LoadingRoundedButton;

import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;

public abstract class LoadingButtonBinding extends ViewDataBinding {

  @NonNull
  public final LoadingRoundedButton actionButton;

  @NonNull
  public final LinearLayout container;

  @Bindable
  protected ActionButtonModel viewModel;

  @Bindable
  protected LabelPair detailsViewModel;

  protected LoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, LoadingRoundedButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(@Nullable ActionButtonModel viewModel);
}
