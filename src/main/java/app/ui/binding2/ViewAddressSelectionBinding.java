/*
 * Holds a content container and an underlined text view for one address-book entry, and concrete
 * subclasses take an AddressBookItemViewModel through setViewModel and apply it. The stored model
 * has no getter here, so only subclasses read it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;

import app.addressbook.AddressBookItemViewModel;

public abstract class ViewAddressSelectionBinding extends ViewDataBinding {
   public final LinearLayout contentContainer;
   public final UnderlinedTextView text;
   protected AddressBookItemViewModel viewModel;

   protected ViewAddressSelectionBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentContainer, UnderlinedTextView text) {
      super(bindingComponent, root, localFieldCount);
      this.contentContainer = contentContainer;
      this.text = text;
   }

   public abstract void setViewModel(AddressBookItemViewModel viewModel);
}
