/*
 * Binds an AddressSection to a radio-style row. The model's selected-address switch (a
 * ToggleState) drives the row's clickability and the radio button, its edit button (a RowModel)
 * drives an UnderlinedTextView, and its address lines fill a LinearLayout. The model and the two
 * nested objects are observed as local fields 2, 0 and 1, and each maps a change to its own dirty
 * bit. executeBindings reads the nested objects again whenever the model or full-rebind bit is set
 * and re-registers them, so replacing the switch or button on the model moves observation to the
 * new object.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.CheckableBinding;
import app.binding2.UnderlinedTextBinderHelper;
import app.binding2.ViewBindings;
import app.address2.AddressSection;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import app.row.RowModel;
import app.toggle.ToggleState;

import java.util.List;

public class OptionsBinding extends UnderlinedRadioBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts;
   private static final SparseIntArray viewIndexes;
   // 1: address switch, 2: edit button, 4: view model, 8: full rebind
   private long dirtyFlags;
   private final ConstraintLayout rootLayout4;

   static {
      includedLayouts = null;
      viewIndexes = null;
   }

   public OptionsBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
   }

   private OptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 0 is the root layout; slots 1 to 4 are the mapped child views, passed to the parent
      // in its own argument order.
      super(bindingComponent, root, 3, (UnderlinedTextView)bindings[4], (LinearLayout)bindings[3], (ConstraintLayout)bindings[1], (RadioButton)bindings[2]);
      this.dirtyFlags = -1L;
      this.underlinedText.setTag(null);
      this.optionsLayout.setTag(null);
      this.rootLayout.setTag(null);
      this.radioButton.setTag(null);
      this.rootLayout4 = (ConstraintLayout)bindings[0];
      this.rootLayout4.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   private boolean onDetailsChanged(AddressSection argBean, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onIconChanged(RowModel argBean, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onOptionsChanged(ToggleState argBean, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onOptionsChanged((ToggleState)object, fieldId);
      case 1:
         return this.onIconChanged((RowModel)object, fieldId);
      case 2:
         return this.onDetailsChanged((AddressSection)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (7 == variableId) {
         this.setDetails((AddressSection)variable);
         return true;
      } else {
         return false;
      }
   }

   public void setDetails(AddressSection viewModel) {
      this.updateRegistration(2, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(7);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      AddressSection model = this.viewModel;
      ToggleState options = null;
      RowModel icon = null;
      List details = null;
      if ((dirtyFlags & 15L) != 0L) {
         // Mask 13 is bits 8, 4 and 1, so the switch is read and re-registered on a full rebind, a
         // new model or a change on the switch itself. For example, a switch change alone leaves
         // flags at 1: 1 & 13 is non-zero but 1 & 14 and 1 & 12 are zero, so only the clickable
         // row and the radio button are rebound.
         if ((dirtyFlags & 13L) != 0L) {
            if (model != null) {
               options = model.getSelectedAddressSwitch();
            }

            // Registering null when the model is null drops the listener on the previous switch.
            this.updateRegistration(0, options);
         }

         if ((dirtyFlags & 14L) != 0L) {
            if (model != null) {
               icon = model.getEditButton();
            }

            this.updateRegistration(1, icon);
         }

         // Address lines are not observed on their own; they are re-read only when the model is
         // replaced or fully rebound (mask 12 = bits 8 and 4).
         if ((dirtyFlags & 12L) != 0L && model != null) {
            details = model.getAddressLines();
         }
      }

      if ((dirtyFlags & 14L) != 0L) {
         // icon stays null when the model is null and is still passed to the helper.
         UnderlinedTextBinderHelper.bind(this.underlinedText, icon);
      }

      if ((dirtyFlags & 12L) != 0L) {
         ViewBindings.setItems(this.optionsLayout, details);
      }

      if ((dirtyFlags & 13L) != 0L) {
         CheckableBinding.bindClickable(this.rootLayout, options);
         CheckableBinding.bindRadioButton(this.radioButton, options);
      }

   }
}
