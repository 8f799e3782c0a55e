/*
 * Holds an app bar, a toolbar, a FrameLayout container and the binding of an included layout,
 * exposed as content, with an AddressBlockBase as the bound state. setState is abstract, so a
 * concrete subclass decides how a new state reaches the views. getState returns the last stored
 * state, which is null until a subclass stores one.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

import app.address2.AddressBlockBase;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecipeErrorBinding content;

  @NonNull
  public final ToolbarView toolbar;

  @Bindable
  protected AddressBlockBase state;

  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout container, ToolbarView toolbar, RecipeErrorBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.toolbar = toolbar;
    this.content = content;
  }

  public abstract void setState(@Nullable AddressBlockBase state);

  @Nullable
  public AddressBlockBase getState() {
    return state;
  }
}
