/*
 * Binds an empty-search-result view to an EmptyResultViewModel. The model's hidden flag drives the
 * root's visibility, its title and subtitle text models fill two text views, and its image
 * component sets the image. The model and the three objects read from it each occupy an observable
 * slot, so a change in any of them sets its own dirty bit. executeBindings then re-reads and
 * rebinds only the parts whose mask includes that bit. Bit 0x10 from invalidateAll, or 0x2 from a
 * new or changed model, refreshes every part.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewNoStoresWithPostalCodeBindingImpl extends ViewNoStoresWithPostalCodeBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @androidx.annotation.Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    // Both tables are null, so every slot, including the image and both text views, is found
    // through binding tags.
    viewIdMap = null;
  }
  private final ConstraintLayout rootLayout;
  /**
   * Bits are 0x1 for the title model, 0x2 for the view model, 0x4 for the subtitle model, 0x8 for
   * the image component and 0x10 for full invalidation. The initial all-ones value keeps the
   * binding pending before the first pass.
   */
  private long dirtyFlags = -1L;

  public ViewNoStoresWithPostalCodeBindingImpl(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }
  private ViewNoStoresWithPostalCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4, (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.image.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeLeftInfo(app.storesearch.EmptyResultViewModel LeftInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRightInfo(app.ui.properties.BindableComponent RightInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeAmount(textview.TextModel Amount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitle(textview.TextModel Title, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * Slots map as follows: 0 is the title model, 1 the view model, 2 the subtitle model and 3 the
   * image component. Each handler reacts only to field id 0, and an unknown slot returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((textview.TextModel) object, fieldId);
      case 1 :
        return onChangeLeftInfo((app.storesearch.EmptyResultViewModel) object, fieldId);
      case 2 :
        return onChangeAmount((textview.TextModel) object, fieldId);
      case 3 :
        return onChangeRightInfo((app.ui.properties.BindableComponent) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Id 7 is the only variable accepted. Any other id returns false and leaves the model
    // unchanged.
    if (7 == variableId) {
      setViewModel((app.storesearch.EmptyResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@androidx.annotation.Nullable app.storesearch.EmptyResultViewModel ViewModel) {
    // Registers the model in slot 1 so its own notices set 0x2, stores it, and notifies id 7
    // before requesting a rebind. With a null model, every read below yields null or false.
    updateRegistration(1, ViewModel);
    this.summary = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      // These locals keep their null, 0 or false defaults when their mask misses. Each view update
      // below uses the same mask as its read, so a default is never written to a view by a skipped
      // read.
      app.storesearch.EmptyResultViewModel ViewModel = this.summary;
      textview.TextModel LeftInfoTitleLabel = null;
      int LeftInfoVisibilityM1 = 0;
      boolean LeftInfoHidden = false;
      textview.TextModel LeftInfoSubtitleLabel = null;
      app.ui.properties.BindableComponent LeftInfoEmptySearchResultImage = null;
      // 0x1f is the union of all five bits, so any dirty bit enters this block.
      if ((dirtyFlags & 0x1fL) != 0) {

        // Visibility depends only on the model, so it runs on 0x2 or 0x10. A null model unboxes to
        // false, so the view stays VISIBLE.
        if ((dirtyFlags & 0x12L) != 0) {


            // read ViewModel.isHidden(boolean)
            LeftInfoHidden = androidx.databinding.ViewDataBinding.safeUnbox((ViewModel != null) ? ViewModel.isHidden() : null);
          if((dirtyFlags & 0x12L) != 0) {
            if(LeftInfoHidden) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
          }

            // read LeftInfoHidden ? View.GONE : View.VISIBLE
            LeftInfoVisibilityM1 = ((LeftInfoHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The title is re-read when the model or the title model itself changes. Re-registering
        // slot 0 moves observation to whatever object the model now returns.
        if ((dirtyFlags & 0x13L) != 0) {

            // read ViewModel.getTitleLabel()
            LeftInfoTitleLabel = (ViewModel != null) ? ViewModel.getTitleLabel() : null;
            updateRegistration(0, LeftInfoTitleLabel);
        }
        // For example, a change in the subtitle text sets only 0x4. Then 0x4 & 0x16 is nonzero
        // while masks 0x12, 0x13 and 0x1a all miss, so only the subtitle is re-read and rebound.
        if ((dirtyFlags & 0x16L) != 0) {

            // read ViewModel.getSubtitleLabel()
            LeftInfoSubtitleLabel = (ViewModel != null) ? ViewModel.getSubtitleLabel() : null;
            updateRegistration(2, LeftInfoSubtitleLabel);
        }
        // 0x1a is 0x10 | 0x8 | 0x2: invalidation, a change in the image component, or a model
        // change.
        if ((dirtyFlags & 0x1aL) != 0) {

            // read ViewModel.getEmptySearchResultImage()
            LeftInfoEmptySearchResultImage = (ViewModel != null) ? ViewModel.getEmptySearchResultImage() : null;
            updateRegistration(3, LeftInfoEmptySearchResultImage);
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        app.ui.binding.BindingAdapters.bindImageResource(this.image, LeftInfoEmptySearchResultImage);
      }
      if ((dirtyFlags & 0x12L) != 0) {

        // Hidden applies to the whole root layout, and GONE makes it take no space.
        this.rootLayout.setVisibility(LeftInfoVisibilityM1);
      }
      if ((dirtyFlags & 0x16L) != 0) {

        app.binding2.TextViewHolder.bind(this.subtitleView, LeftInfoSubtitleLabel);
      }
      if ((dirtyFlags & 0x13L) != 0) {

        app.binding2.TextViewHolder.bind(this.titleView, LeftInfoTitleLabel);
      }
  }
}
