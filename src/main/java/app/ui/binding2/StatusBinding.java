/*
 * Abstract binding base for the status layout: it holds title and description TextViews, an option
 * row with a RadioButton, and a HomeDeliveryView model that subclasses receive through setStatus.
 * The static inflate helpers inflate LayoutIds.status through the data binding library.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.checkout.delivery2.HomeDeliveryView;
import app.ids2.LayoutIds;

public abstract class StatusBinding extends ViewDataBinding {
   public final TextView descriptionText;
   public final LinearLayout optionRow;
   public final RadioButton radioButton;
   protected HomeDeliveryView statusModel;
   public final TextView titleText;

   protected StatusBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, LinearLayout optionRow, RadioButton radioButton, TextView descriptionText) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.optionRow = optionRow;
      this.radioButton = radioButton;
      this.descriptionText = descriptionText;
   }

   public static StatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static StatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // The cast throws ClassCastException if the binding created for LayoutIds.status is not a
      // StatusBinding subclass; the two-argument form reaches this method with the default
      // DataBindingComponent.
      return (StatusBinding)inflateInternal(inflater, LayoutIds.status, root, attachToRoot, component);
   }

   public abstract void setStatus(HomeDeliveryView status);
}
