/*
 * Binds a ReviewSectionModel to a list screen. The model's header label fills a title TextView,
 * its sections are submitted to a RecyclerView, the model itself configures the toolbar, and its
 * save button drives a LoadingRoundedButton. The model is observed as local field 2, and its
 * header label and save button as fields 0 and 1, each with its own dirty bit. executeBindings
 * re-reads and re-registers the two nested objects whenever the model or full-rebind bit is set,
 * so they follow the current model.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TextViewBinderHelper;
import app.binding2.ToolbarBinder;
import app.binding2.ViewBindings;
import app.ui.binding.RecyclerViewBinder;
import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.LoadingRoundedButton;
import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.ToolbarView;
import app.ui.form.ActionButtonModel;
import app.resources4.ViewIds;
import app.review3.ReviewSectionModel;
import textview.TextModel;

import java.util.List;

public class ViewReportReviewBindingImpl extends ListScreenBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts;
   private static final SparseIntArray viewIndexes;
   private final ConstraintLayout rootLayout;
   // 1: header label, 2: save button, 4: view model, 8: full rebind
   private long dirtyFlags;
   private final TextView titleView;

   static {
      includedLayouts = null;
      viewIndexes = new SparseIntArray();
      viewIndexes.put(ViewIds.appBar, 5);
      // Slots 5 and 6 are found by view id. Slot 0 is the root, 1 the toolbar, 2 the title, 3 the
      // RecyclerView and 4 the button, matching the casts in the private constructor.
      viewIndexes.put(ViewIds.scrollView, 6);
   }

   public ViewReportReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexes));
   }

   private ViewReportReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The parent receives three observable local fields and the views in its own argument order;
      // the root layout and the title view stay private to this class.
      super(bindingComponent, root, 3, (AppBarLayout)bindings[5], (SaqNestedScrollView)bindings[6], (RecyclerView)bindings[3], (LoadingRoundedButton)bindings[4], (ToolbarView)bindings[1]);
      this.dirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.titleView = (TextView)bindings[2];
      this.titleView.setTag(null);
      this.recyclerView.setTag(null);
      this.loadButton.setTag(null);
      this.toolbar.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   private boolean onDataChanged(ReviewSectionModel argBean, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onFooterChanged(ActionButtonModel argBean, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onHeaderChanged(TextModel argBean, int fieldId) {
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
         return this.onHeaderChanged((TextModel)object, fieldId);
      case 1:
         return this.onFooterChanged((ActionButtonModel)object, fieldId);
      case 2:
         return this.onDataChanged((ReviewSectionModel)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (7 == variableId) {
         this.setViewModel((ReviewSectionModel)variable);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setViewModel(ReviewSectionModel viewModel) {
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

      ReviewSectionModel sectionModel = this.viewModel;
      ActionButtonModel saveButton = null;
      TextModel headerLabel = null;
      List sections = null;
      if ((dirtyFlags & 15L) != 0L) {
         // Mask 13 is bits 8, 4 and 1. A header-label change alone leaves flags at 1: 1 & 13
         // rebinds the title, while 1 & 12 and 1 & 14 are zero, so the list, toolbar and button
         // are left untouched.
         if ((dirtyFlags & 13L) != 0L) {
            if (sectionModel != null) {
               headerLabel = sectionModel.getHeaderLabel();
            }

            // Re-registering moves the listener to the label of the current model, or drops it
            // when the model is null.
            this.updateRegistration(0, headerLabel);
         }

         // Sections are not observed separately; they change on screen only when the model is
         // replaced or fully rebound.
         if ((dirtyFlags & 12L) != 0L && sectionModel != null) {
            sections = sectionModel.getSections();
         }

         if ((dirtyFlags & 14L) != 0L) {
            if (sectionModel != null) {
               saveButton = sectionModel.getSaveButton();
            }

            this.updateRegistration(1, saveButton);
         }
      }

      if ((dirtyFlags & 13L) != 0L) {
         TextViewBinderHelper.bind(this.titleView, headerLabel);
      }

      if ((dirtyFlags & 12L) != 0L) {
         RecyclerViewBinder.submitItems(this.recyclerView, sections);
         // The toolbar is bound from the whole model and so shares mask 12 with the list; a change
         // on the header label or save button alone does not refresh it.
         ToolbarBinder.bind(this.toolbar, sectionModel);
      }

      if ((dirtyFlags & 14L) != 0L) {
         // With a null model, saveButton stays null and is still passed to the binder.
         ViewBindings.bindLoadingRoundedButton(this.loadButton, saveButton);
      }

   }
}
