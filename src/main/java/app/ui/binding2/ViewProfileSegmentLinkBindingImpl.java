/*
 * Binds a ProfileViewModel to a clickable FrameLayout row with an underlined link, a button, a
 * title and a subtitle. The model is observed in slot 2, and four values read from it fill slots
 * 0, 1, 3 and 4. A change in any slot sets its own dirtyFlags bit and requests a rebind.
 * executeBindings then re-reads and rebinds only the views whose bits are set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ButtonHolder;
import app.binding2.ClickableViewBinder;
import app.binding2.TextViewBinderHelper;
import app.binding2.UnderlinedTextBinderHelper;
import app.profile.ProfileViewModel;
import app.row.RowModel;
import textview.TextModel;

import com.dralanor.coffeeshop.view.UnderlinedTextView;

public class ViewProfileSegmentLinkBindingImpl extends AbstractCheckoutBinding  {

  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

  private static final SparseIntArray SPARSE_VIEWS = null;

  /**
   * Pending-work bits: 0x1 information row, 0x2 link row, 0x4 model, 0x8 segment text, 0x10 title
   * text and 0x20 full rebind.
   */
  private long dirtyFlags = -1;

  public ViewProfileSegmentLinkBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, SPARSE_VIEWS));

  }

  private ViewProfileSegmentLinkBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Slot 0 is the root FrameLayout, 1 the underlined link, 2 the subtitle, 3 the title and 4 the
    // button. The 5 is the observable slot count.
    super(bindingComponent, root, 5, (UnderlinedTextView) bindings[1]
        , (FrameLayout) bindings[0]
        , (Button) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.underlinedText.setTag(null);
    this.frameLayout.setTag(null);
    this.button.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int id,final Object value,final int localFieldIndex) {
    // Ids follow the updateRegistration calls in executeBindings. Slot 3 holds the segment text
    // and slot 4 the title text.
    switch(id) {
      case 0:
        return onPrimaryChanged((RowModel) value, localFieldIndex);
      case 1:
        return onSecondaryChanged((RowModel) value, localFieldIndex);
      case 2:
        return onItemChanged((ProfileViewModel) value, localFieldIndex);
      case 3:
        return onQuaternaryChanged((TextModel) value, localFieldIndex);
      case 4:
        return onTertiaryChanged((TextModel) value, localFieldIndex);
    }
    return false;
  }
  private boolean onPrimaryChanged(final RowModel primary,final int fieldId) {
    // Only property id 0 sets the bit; other property ids return false. The four handlers below
    // work the same way, each with its own bit.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onSecondaryChanged(final RowModel secondary,final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onItemChanged(final ProfileViewModel item,final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onQuaternaryChanged(final TextModel quaternary,final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onTertiaryChanged(final TextModel tertiary,final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    RowModel secondary = null;
    TextModel tertiary = null;
    RowModel primary = null;
    TextModel quaternary = null;
    ProfileViewModel item = this.viewModel;

    if ((dirtyFlags & 0x3fL) != 0) {

        // Each read mask is the value's own bit plus 0x4 (model) and 0x20 (full rebind): 0x25 for
        // information, 0x26 for link, 0x2c for segment and 0x34 for title.
        if ((dirtyFlags & 0x25L) != 0) {

          if (item != null) {
            // read item.primary
            primary = item.getInformation();
          }
          updateRegistration(0, primary);
        }
        if ((dirtyFlags & 0x26L) != 0) {

          if (item != null) {
            // read item.secondary
            secondary = item.getLink();
          }
          updateRegistration(1, secondary);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

          if (item != null) {
            // read item.quaternary
            quaternary = item.getSegment();
          }
          updateRegistration(3, quaternary);
        }
        if ((dirtyFlags & 0x34L) != 0) {

          if (item != null) {
            // read item.tertiary
            tertiary = item.getTitle();
          }
          updateRegistration(4, tertiary);
        }
    }
    // Worked case: only the segment text changed, so dirtyFlags is 0x8. That passes 0x2c but not
    // 0x25, 0x26, 0x34 or 0x24, so only subtitleText is rebound.
    if ((dirtyFlags & 0x26L) != 0) {

      UnderlinedTextBinderHelper.bind(this.underlinedText, secondary);
    }
    if ((dirtyFlags & 0x24L) != 0) {

      // Mask 0x24 has no value bit, so the frame is rebound with the model itself only for a new
      // model or a full rebind.
      ClickableViewBinder.bind(this.frameLayout, item);
    }
    if ((dirtyFlags & 0x25L) != 0) {

      ButtonHolder.bindSelectableButton(this.button, primary);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      TextViewBinderHelper.bind(this.titleText, tertiary);
    }
    if ((dirtyFlags & 0x2cL) != 0) {

      TextViewBinderHelper.bind(this.subtitleText, quaternary);
    }
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    if (7 == variableId) {
      setViewModel((ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel( final ProfileViewModel item) {
    // Slot 2 observes the new model. Bit 0x4 lies in every mask, so the next pass re-reads all
    // four values and rebinds all five views.
    this.updateRegistration(2, item);
    this.viewModel = item;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

}
