/*
 * Holds the views of a scrolling screen with a floating action button as final fields. Two of them
 * are bindings of included layouts, toolbarInclude and footerInclude, through which their own
 * views can be reached. The class declares no variables and no inflate method. A concrete subclass
 * looks the views up and passes them to the constructor, which only stores them after the base
 * ViewDataBinding setup.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralanor.coffeeshop.view.touchthroughpadding.TouchThroughPaddingObservableScrollView;

public abstract class FabScrollBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final StoreDetailHeaderBinding footerInclude;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final TouchThroughPaddingObservableScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressLayoutBinding toolbarInclude;

  protected FabScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressLayoutBinding toolbarInclude, LinearLayout container, TextView title,
      StoreDetailHeaderBinding footerInclude, FloatingActionButton fab, FrameLayout overlayContainer,
      TouchThroughPaddingObservableScrollView scrollView) {
    // _localFieldCount is passed on unchanged; it is the number of observable fields the subclass
    // will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    this.container = container;
    this.title = title;
    this.footerInclude = footerInclude;
    this.fab = fab;
    this.overlayContainer = overlayContainer;
    this.scrollView = scrollView;
  }
}
