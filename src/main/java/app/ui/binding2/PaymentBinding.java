/*
 * Binds a PaymentFormModelBase to a toolbar screen by handing the model to the included
 * ViewPaymentContentBinding, which is registered as a contained binding. setViewModel, or
 * setVariable with id 7, observes the model as local field 1 and marks bit 2, and a field-0 change
 * notification from that model marks the same bit. executeBindings forwards the model to the
 * include when bit 2 or the full-rebind bit 4 is set, and then always runs the include's pending
 * bindings. invalidateAll and hasPendingBindings cascade into the include.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;
import app.payment.PaymentFormModelBase;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;

public class PaymentBinding extends ToolbarScreenBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts;
   private static final SparseIntArray viewIndexes;
   // 1: included layout, 2: view model, 4: full rebind
   private long dirtyFlags;

   static {
      includedLayouts = new ViewDataBinding.IncludedLayouts(4);
      // The include view_payment_content at layout index 0 lands in slot 1; slots 2 and 3 receive
      // the app bar and toolbar by view id, and slot 0 is the root LinearLayout.
      includedLayouts.setIncludes(0, new String[]{"view_payment_content"}, new int[]{1}, new int[]{LayoutIds.viewPaymentContent});
      viewIndexes = new SparseIntArray();
      viewIndexes.put(ViewIds.appBar, 2);
      viewIndexes.put(ViewIds.toolbar, 3);
   }

   public PaymentBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes));
   }

   private PaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The include is passed to the parent as toolbarLayout, the field the rest of this class
      // uses for it.
      super(bindingComponent, root, 2, (AppBarLayout)bindings[2], (ViewPaymentContentBinding)bindings[1], (LinearLayout)bindings[0], (ToolbarView)bindings[3]);
      this.dirtyFlags = -1L;
      this.setContainedBinding(this.toolbarLayout);
      this.container.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   private boolean onHeaderChanged(ViewPaymentContentBinding argBean, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            // Bit 1 lies outside mask 6 in executeBindings, so a change reported here does not
            // re-send the model to the include.
            this.dirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onPaymentChanged(PaymentFormModelBase argBean, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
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

      if (this.toolbarLayout.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.toolbarLayout.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onHeaderChanged((ViewPaymentContentBinding)object, fieldId);
      case 1:
         return this.onPaymentChanged((PaymentFormModelBase)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (7 == variableId) {
         this.setViewModel((PaymentFormModelBase)variable);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setViewModel(PaymentFormModelBase viewModel) {
      this.updateRegistration(1, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 2L;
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

      PaymentFormModelBase model = this.viewModel;
      // Mask 6 is bits 4 and 2. For example, after setViewModel the flags are 2, and 2 & 6 = 2, so
      // the model is passed to the include even when it is null.
      if ((dirtyFlags & 6L) != 0L) {
         this.toolbarLayout.setViewModel(model);
      }

      executeBindingsOn(this.toolbarLayout);
   }
}
