/*
 * Binds one ActionModel to a card layout whose six child models drive a rounded primary button,
 * selectable secondary and call-to-action buttons, an HTML body, title and subtitle text, and the
 * root layout. Bits 0x1 to 0x20 of dirtyFlags belong to slots 0 to 5, 0x40 to a new ActionModel
 * and 0x80 to a full rebind. executeBindings snapshots those bits, re-reads and re-registers only
 * the children whose mask matches, then rebinds only the matching views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import action.ActionModel;
import app.binding2.ViewBinding;
import app.binding2.TextViewHolder;
import app.binding2.ButtonHolder;
import app.row.RowModel;
import app.resources4.ViewIds;
import textview.TextModel;

public class ReviewDetailBinding extends CardActionBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

  static {
    // mapBindings looks up ViewIds.cardImage by id and stores it at index 8, the entry the
    // constructor casts to ImageView.
    viewIds.put(ViewIds.cardImage, 8);
  }

  // views
  private final LinearLayout content;

  /**
   * The -1 start lasts only until the constructor's invalidateAll sets 0x80; every later read or
   * write happens inside synchronized(this).
   */
  private long dirtyFlags = -1;

  public ReviewDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
  }

  private ReviewDetailBinding(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
    // Six observable slots, one per child model read in executeBindings; index 0 is kept here as
    // content and index 8 is the card image.
    super(bindingComponent, root, 6
        , (com.norvabex.android.common.view.RoundedButtonView) bindings[6]
        , (android.widget.Button) bindings[7]
        , (com.norvabex.android.view.HtmlTextView) bindings[2]
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[8]
        );
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.bodyHtml.setTag(null);
    this.ctaButton.setTag(null);
    this.content = (android.widget.LinearLayout) bindings[0];
    this.content.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The first pass therefore sees 0x80 and binds every view, with null models if no ActionModel
    // has been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x80L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (7 == variableId) {
      setActionModel((ActionModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActionModel(ActionModel actionModel) {
    // The ActionModel is stored without a slot registration, so 0x40 is raised only here;
    // notifyPropertyChanged(7) reports the same id setVariable routes to this setter.
    this.actionModel = actionModel;
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration: slot 0 holds the secondary
    // button model, 1 subtitle, 2 title, 3 body, 4 cta and 5 icon.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((RowModel) object, fieldId);
      case 1 :
        return onSubtitleChanged((TextModel) object, fieldId);
      case 2 :
        return onLabelChanged((TextModel) object, fieldId);
      case 3 :
        return onHeaderChanged((TextModel) object, fieldId);
      case 4 :
        return onIconChanged((RowModel) object, fieldId);
      case 5 :
        return onFooterChanged((RowModel) object, fieldId);
    }
    return false;
  }
  private boolean onTitleChanged(RowModel RowModel, int fieldId) {
    // Only fieldId 0, a change to the whole object, marks the slot dirty and returns true; any
    // other field id returns false and triggers no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onSubtitleChanged(TextModel TextModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onLabelChanged(TextModel TextModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onHeaderChanged(TextModel TextModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onIconChanged(RowModel RowModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onFooterChanged(RowModel RowModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for the
    // next pass instead of being wiped at the end.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    RowModel iconModel = null;
    ActionModel actionModel = this.actionModel;
    RowModel ctaModel = null;
    TextModel bodyModel = null;
    TextModel titleModel = null;
    TextModel subtitleModel = null;
    RowModel secondaryButtonModel = null;

    if ((dirtyFlags & 0xffL) != 0) {


      // 0xc1 is 0x80 | 0x40 | 0x1, so a full rebind, a new ActionModel or a slot-0 change re-reads
      // the secondary button model; a lone title change (0x4) skips this block and reaches only
      // the 0xc4 branches.
      if ((dirtyFlags & 0xc1L) != 0) {

        if (actionModel != null) {
          // read actionModel.secondaryButton
          secondaryButtonModel = actionModel.getSecondaryButton();
        }
        // Re-registering with the freshly read model moves the slot-0 listener onto it; a null
        // ActionModel passes null here.
        updateRegistration(0, secondaryButtonModel);
      }
      if ((dirtyFlags & 0xc2L) != 0) {

        if (actionModel != null) {
          // read actionModel.subtitle
          subtitleModel = actionModel.getSubtitle();
        }
        updateRegistration(1, subtitleModel);
      }
      if ((dirtyFlags & 0xc4L) != 0) {

        if (actionModel != null) {
          // read actionModel.title
          titleModel = actionModel.getTitle();
        }
        updateRegistration(2, titleModel);
      }
      if ((dirtyFlags & 0xc8L) != 0) {

        if (actionModel != null) {
          // read actionModel.body
          bodyModel = actionModel.getBody();
        }
        updateRegistration(3, bodyModel);
      }
      if ((dirtyFlags & 0xd0L) != 0) {

        if (actionModel != null) {
          // read actionModel.cta
          ctaModel = actionModel.getCta();
        }
        updateRegistration(4, ctaModel);
      }
      if ((dirtyFlags & 0xe0L) != 0) {

        if (actionModel != null) {
          // read actionModel.icon
          iconModel = actionModel.getIcon();
        }
        updateRegistration(5, iconModel);
      }
    }
    // batch finished
    if ((dirtyFlags & 0xe0L) != 0) {

      // Each view binds under the same mask that loaded its model, so a local left null by a
      // skipped read never reaches a view.
      ButtonHolder.bindRoundedButton(this.primaryButton, iconModel);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      ButtonHolder.bindSelectableButton(this.secondaryButton, secondaryButtonModel);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

      TextViewHolder.bind(this.bodyHtml, bodyModel);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

      ButtonHolder.bindSelectableButton(this.ctaButton, ctaModel);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      TextViewHolder.bind(this.titleText, titleModel);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

      TextViewHolder.bind(this.subtitleText, subtitleModel);
      // The subtitle model also drives the root layout, so one subtitle change rebinds both views.
      ViewBinding.bind(this.rootLayout, subtitleModel);
    }
  }
}
