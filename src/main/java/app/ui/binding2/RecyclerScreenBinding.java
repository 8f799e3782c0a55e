/*
 * Binds an AbstractPointsBubbleModel to a list screen made of a root and an inner linear layout,
 * title and subtitle texts, an icon, two recycler views, an action label and an action button. The
 * view model is observed in registration slot 6, and the seven sub-models it exposes are observed
 * in slots 0 to 5 and 7. Each slot has its own dirty bit, set by the matching onChange method.
 * executeBindings reads the flags, re-fetches and re-registers only the sub-models whose own bit
 * or the view-model bit is set, and then pushes each one to its view through the binder helpers.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import item.ItemModel;
import app.product2.AbstractPointsBubbleModel;
import app.resources4.ResourceIdBlockA;
import app.row.RowModel;
import app.ui.binding.BindingAdapters;
import app.ui.binding.RecyclerViewBinder;
import app.ui.properties.BindableComponent;
import app.binding2.ButtonHolder;
import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBinding;
import com.norvabex.android.common.view.SaqRecyclerView;
import textview.TextModel;

import java.util.List;

public class RecyclerScreenBinding extends ListActionBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private final LinearLayout mboundView0;
   private final LinearLayout mboundView2;
   /**
    * The bits are 1 header, 2 item, 4 subtitle, 8 footer, 16 count, 32 banner, 64 view model, 128
    * selected and 256 full invalidation, and 511 is all nine together.
    */
   private long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(ResourceIdBlockA.listActionDivider, 9);
   }

   public RecyclerScreenBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
   }

   private RecyclerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Eight registration slots match the eight observed objects. Slot 9 holds the divider, the
      // only view looked up by id, while slots 1 to 8 are filled by mapBindings without an id
      // entry.
      super(bindingComponent, root, 8, (View)bindings[9], (TextView)bindings[1], (TextView)bindings[5], (RecyclerView)bindings[6], (ImageView)bindings[3], (SaqRecyclerView)bindings[8], (TextView)bindings[4], (Button)bindings[7]);
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.mboundView2 = (LinearLayout)bindings[2];
      this.mboundView2.setTag((Object)null);
      this.titleView.setTag((Object)null);
      this.subtitleView.setTag((Object)null);
      this.listView.setTag((Object)null);
      this.iconView.setTag((Object)null);
      this.horizontalListView.setTag((Object)null);
      this.actionLabel.setTag((Object)null);
      this.actionButton.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Every onChange method follows this pattern: field id 0, meaning the whole object changed,
    * sets that object's bit and returns true, and any other field id is ignored.
    */
   private boolean onChangeBanner(RowModel banner, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 32L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeCount(TextModel count, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeFooter(TextModel footer, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeHeader(BindableComponent header, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeItem(ItemModel item, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeSelected(ItemModel selected, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 128L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeSubtitle(TextModel subtitle, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeViewModel(AbstractPointsBubbleModel viewModel, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 64L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      boolean pending = false;
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            pending = true;
         }
      }

      return pending;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 256 alone matches every mask in executeBindings, so a full invalidation re-reads
         // and rebinds everything.
         this.mDirtyFlags = 256L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The local field ids equal the registration slots used in setViewModel and executeBindings,
      // so each case casts to the type registered in that slot. An unknown id reports no change.
      boolean changed;
      switch(localFieldId) {
      case 0:
         changed = this.onChangeHeader((BindableComponent)object, fieldId);
         break;
      case 1:
         changed = this.onChangeItem((ItemModel)object, fieldId);
         break;
      case 2:
         changed = this.onChangeSubtitle((TextModel)object, fieldId);
         break;
      case 3:
         changed = this.onChangeFooter((TextModel)object, fieldId);
         break;
      case 4:
         changed = this.onChangeCount((TextModel)object, fieldId);
         break;
      case 5:
         changed = this.onChangeBanner((RowModel)object, fieldId);
         break;
      case 6:
         changed = this.onChangeViewModel((AbstractPointsBubbleModel)object, fieldId);
         break;
      case 7:
         changed = this.onChangeSelected((ItemModel)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Only variable id 7 is accepted, which is also the id announced by notifyPropertyChanged in
      // setViewModel.
      if(7 == variableId) {
         this.setViewModel((AbstractPointsBubbleModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setViewModel(AbstractPointsBubbleModel viewModel) {
      // Slot 6 now observes the new model, so its whole-object notifications set bit 64 through
      // onChangeViewModel, just as this method does directly.
      this.updateRegistration(6, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(7);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      AbstractPointsBubbleModel viewModel = this.viewModel;
      List list;
      BindableComponent header;
      ItemModel item;
      TextModel subtitle;
      TextModel footer;
      TextModel count;
      RowModel banner;
      ItemModel selected;
      // Each sub-model is read only when its own bit, bit 64 or bit 256 is set, and masks 321 to
      // 448 are that bit plus 320. For example, flags 16 from a count change read only
      // getCountLabel. Every other local stays null but is never used, because its bind step below
      // is skipped.
      if((dirtyFlags & 511L) != 0L) {
         // The list itself is not observed, so it is fetched again only on a view-model change or
         // a full invalidation.
         if((dirtyFlags & 320L) != 0L && viewModel != null) {
            list = viewModel.getTopPicks();
         } else {
            list = null;
         }

         if((dirtyFlags & 321L) != 0L) {
            if(viewModel != null) {
               header = viewModel.getLogo();
            } else {
               header = null;
            }

            // Re-registering moves the listener from the old sub-model to the one just read, so a
            // replaced sub-model stops triggering rebinds. A null view model leaves the slot with
            // nothing to observe.
            this.updateRegistration(0, header);
         } else {
            header = null;
         }

         if((dirtyFlags & 322L) != 0L) {
            if(viewModel != null) {
               item = viewModel.getLoadingIndicator();
            } else {
               item = null;
            }

            this.updateRegistration(1, item);
         } else {
            item = null;
         }

         if((dirtyFlags & 324L) != 0L) {
            if(viewModel != null) {
               subtitle = viewModel.getSubtitle();
            } else {
               subtitle = null;
            }

            this.updateRegistration(2, subtitle);
         } else {
            subtitle = null;
         }

         if((dirtyFlags & 328L) != 0L) {
            if(viewModel != null) {
               footer = viewModel.getTitleLabel();
            } else {
               footer = null;
            }

            this.updateRegistration(3, footer);
         } else {
            footer = null;
         }

         if((dirtyFlags & 336L) != 0L) {
            if(viewModel != null) {
               count = viewModel.getCountLabel();
            } else {
               count = null;
            }

            this.updateRegistration(4, count);
         } else {
            count = null;
         }

         if((dirtyFlags & 352L) != 0L) {
            if(viewModel != null) {
               banner = viewModel.getViewAllButton();
            } else {
               banner = null;
            }

            this.updateRegistration(5, banner);
         } else {
            banner = null;
         }

         if((dirtyFlags & 448L) != 0L) {
            if(viewModel != null) {
               selected = viewModel.getContentContainer();
            } else {
               selected = null;
            }

            this.updateRegistration(7, selected);
         } else {
            selected = null;
         }
      } else {
         header = null;
         item = null;
         list = null;
         subtitle = null;
         footer = null;
         count = null;
         banner = null;
         selected = null;
      }

      // Each view step checks the same mask that fetched its value, so no step receives one of the
      // placeholder nulls from the branches above. A null view model still passes nulls through
      // here.
      if((dirtyFlags & 320L) != 0L) {
         // The root and the list both depend on mask 320, so changing the view model to null
         // passes null to both.
         ViewBinding.bind(this.mboundView0, viewModel);
         RecyclerViewBinder.submitItems(this.listView, list);
      }

      if((dirtyFlags & 322L) != 0L) {
         ViewBinding.bind(this.mboundView2, item);
      }

      if((dirtyFlags & 324L) != 0L) {
         TextViewBinderHelper.bind(this.titleView, subtitle);
      }

      if((dirtyFlags & 336L) != 0L) {
         TextViewBinderHelper.bind(this.subtitleView, count);
      }

      if((dirtyFlags & 321L) != 0L) {
         // The object registered in slot 0 is applied to the icon view as an image resource
         // through BindingAdapters.
         BindingAdapters.bindImageResource(this.iconView, header);
      }

      if((dirtyFlags & 448L) != 0L) {
         ViewBinding.bind(this.horizontalListView, selected);
      }

      if((dirtyFlags & 328L) != 0L) {
         TextViewBinderHelper.bind(this.actionLabel, footer);
      }

      if((dirtyFlags & 352L) != 0L) {
         // The slot-5 object drives the action button through ButtonHolder rather than through a
         // text binder.
         ButtonHolder.bindSelectableButton(this.actionButton, banner);
      }

   }
}
