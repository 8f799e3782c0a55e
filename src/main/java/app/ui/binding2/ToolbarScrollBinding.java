/*
 * Holds the views of a scrolling screen with a toolbar, a title and subtitle, two icons, a
 * floating action button, an action row and a status frame, plus two nested bindings for a drawer
 * and a search bar. It stores no view model, and every reference is final and set once in the
 * constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralanor.coffeeshop.view.touchthroughpadding.TouchThroughPaddingObservableScrollView;

public abstract class ToolbarScrollBinding extends ViewDataBinding {
   public final LinearLayout actionContainer;
   public final ProgressLayoutBinding drawerContent;
   public final FloatingActionButton fab;
   public final ImageView leftIcon;
   public final ImageView rightIcon;
   public final TouchThroughPaddingObservableScrollView scrollView;
   public final StoreDetailHeaderBinding searchBar;
   public final FrameLayout statusFrame;
   public final TextView subtitleText;
   public final TextView titleText;
   public final Toolbar toolbar;

   /**
    * Subclasses must pass the views in this parameter order, which differs from the field order.
    * The two TextViews and the two ImageViews share types, so swapping them would still compile
    * but bind the wrong view.
    */
   protected ToolbarScrollBinding(Object bindingComponent, View root, int localFieldCount, ProgressLayoutBinding drawerContent, Toolbar toolbar, LinearLayout actionContainer, TextView titleText, StoreDetailHeaderBinding searchBar, FloatingActionButton fab, FrameLayout statusFrame, TouchThroughPaddingObservableScrollView scrollView, TextView subtitleText, ImageView leftIcon, ImageView rightIcon) {
      super(bindingComponent, root, localFieldCount);
      this.drawerContent = drawerContent;
      this.toolbar = toolbar;
      this.actionContainer = actionContainer;
      this.titleText = titleText;
      this.searchBar = searchBar;
      this.fab = fab;
      this.statusFrame = statusFrame;
      this.scrollView = scrollView;
      this.subtitleText = subtitleText;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
   }
}
