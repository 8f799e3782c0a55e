/*
 * Abstract binding base holding an ImageView icon, a ProgressBar and a Badge view model, with
 * static inflate helpers that inflate the imageProgress layout through the data binding library.
 * attachToRoot behaves as in LayoutInflater: when true the inflated view is added to root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.badge.Badge;
import app.ids2.LayoutIds;

public abstract class ItemPurchaseProfileBadgeBinding extends ViewDataBinding {
   public final ImageView icon;
   public final ProgressBar progress;
   protected Badge viewModel;

   protected ItemPurchaseProfileBadgeBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, ProgressBar progress) {
      super(bindingComponent, root, localFieldCount);
      this.icon = icon;
      this.progress = progress;
   }

   public static ItemPurchaseProfileBadgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // Delegates to the four-argument inflate with whatever DataBindingComponent is currently
      // installed as the default on DataBindingUtil.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ItemPurchaseProfileBadgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // The cast holds only while the imageProgress layout generates a ItemPurchaseProfileBadgeBinding subclass.
      // Otherwise it throws ClassCastException.
      return (ItemPurchaseProfileBadgeBinding)inflateInternal(inflater, LayoutIds.imageProgress, root, attachToRoot, component);
   }
}
