/*
 * Keeps a product-offer row in step with a ProfileSectionView and the observable values it
 * returns. setSummary stores the model, registers it for change events and marks it dirty.
 * Field-change callbacks each mark one bit per listener slot. executeBindings then reads the bits,
 * re-fetches only the affected values from the model, re-registers each in its slot and pushes
 * them into the matching views. Slots 0 to 7 map one to one onto bits 0x1 to 0x80, and the offer
 * itself sits in slot 5. The offer's hidden state also drives the root's elevation, foreground and
 * click binding.
 */
package app.ui.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge.ProfileSectionView;
import app.binding2.ClickableViewBinder;
import app.binding2.ImageViewBinderHelper;
import app.binding2.TextViewBinderHelper;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.form.ImageItemBase;
import app.res.DimenIds;
import app.resources4.DrawableIds;
import textview.TextModel;

/**
 * Binds one ProfileSectionView (variable id 7) to a thumbnail, the root layout and six text views. Each
 * text view follows one observable label of the offer.
 */
public class ItemPurchaseProfileGeneralBindingImpl extends ItemPurchaseProfileGeneralBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  // one bit per observed field and the bound offer; 0x100 forces a full rebind
  private long dirtyFlags = -1L;

  /**
   * Kept here because the superclass does not receive the root; elevation, foreground and click
   * handling are applied to it.
   */
  private final ConstraintLayout rootLayout;

  public ItemPurchaseProfileGeneralBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root at index 0 and seven tagged views at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
  }

  private ItemPurchaseProfileGeneralBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 8
        , (ImageView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    // Clears the marker tag mapBindings used to locate the view; the same is done for each bound
    // view below.
    this.thumbnail.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.priceText.setTag(null);
    this.detailText.setTag(null);
    this.badgeText.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is set, but every mask in executeBindings includes 0x100, so
        // the next pass refreshes everything.
        dirtyFlags = 0x100L;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 7 is the only id accepted; any other id returns false and nothing is stored.
    if (7 == variableId) {
      setSummary((ProfileSectionView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSummary(ProfileSectionView Summary) {
    // Slot 5 listens to the offer itself. Its 0x20 bit is part of every mask, so replacing the
    // offer refreshes all labels, the image and the hidden state.
    updateRegistration(5, Summary);
    this.mSummary = Summary;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    // Tells observers of this binding that variable 7 changed, before the rebind is scheduled.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the listener slot given to updateRegistration, and each case sets bit 1 <<
    // slot whatever the handler is called. For example, titleLabel is registered in slot 1, so its
    // change arrives at onChangePrice and sets 0x2.
    switch (localFieldId) {
      case 0 :
        return onChangeName((TextModel) object, fieldId);
      case 1 :
        return onChangePrice((TextModel) object, fieldId);
      case 2 :
        return onChangeProduct((TextModel) object, fieldId);
      case 3 :
        return onChangeBadge((TextModel) object, fieldId);
      case 4 :
        return onChangeSubtitle((TextModel) object, fieldId);
      case 5 :
        return onChangeOffer((ProfileSectionView) object, fieldId);
      case 6 :
        return onChangeImage((TextModel) object, fieldId);
      case 7 :
        return onChangeRating((ImageItemBase) object, fieldId);
    }
    return false;
  }

  private boolean onChangeName(TextModel Name, int fieldId) {
    // Only field id 0 marks the slot dirty; any other field id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePrice(TextModel Price, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeProduct(TextModel Product, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeBadge(TextModel Badge, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSubtitle(TextModel Subtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeOffer(ProfileSectionView Offer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeImage(TextModel Image, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRating(ImageItemBase Rating, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that lands while binding runs sets
      // fresh bits and schedules another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean offerHidden = false;
    float offerHiddenRootLayoutElevation = 0f;
    Drawable offerHiddenRootLayoutForeground = null;
    TextModel actionLabel = null;
    TextModel titleLabel = null;
    TextModel preferredProductsLabel = null;
    TextModel badgesLabel = null;
    TextModel subtitleLabel = null;
    // The offer is read once. When it is null, every value below stays null, and null is what gets
    // registered and bound.
    ProfileSectionView offer = this.mSummary;
    TextModel descriptionLabel = null;
    ImageItemBase image = null;

    // 0x1ff is the union of bits 0x1 to 0x100, so this block is skipped only when nothing is
    // dirty.
    if ((dirtyFlags & 0x1ffL) != 0) {


        // 0x120 is the offer bit plus the full-rebind bit, so only a new offer or an invalidation
        // re-reads the hidden state.
        if ((dirtyFlags & 0x120L) != 0) {
            if (offer != null) {
                // read offer.hidden
                offerHidden = offer.isHidden2();
            }
          if((dirtyFlags & 0x120L) != 0) {
            if(offerHidden) {
                dirtyFlags |= 0x1400L;
            }
            else {
                dirtyFlags |= 0xa00L;
            }
          }
            if (offerHidden) {
                // The elevation comes from a dimension resource only when the offer is hidden;
                // otherwise it stays 0f.
                offerHiddenRootLayoutElevation = rootLayout.getResources().getDimension(DimenIds.cardElevation);
            }
            // A hidden offer gets the foreground drawable; a visible one gets null, which removes
            // any foreground set earlier.
            offerHiddenRootLayoutForeground = offerHidden ? AppCompatResources.getDrawable(rootLayout.getContext(), DrawableIds.foregroundDrawable) : null;
        }
        // Each mask is the offer bit and the full-rebind bit plus one slot bit. For example, 0x121
        // adds slot 0, so badgesLabel is re-read on its own change notification, on a new offer or
        // on an invalidation.
        if ((dirtyFlags & 0x121L) != 0) {


            if (offer != null) {
                // read offer.badgesLabel
                badgesLabel = offer.getBadgesLabel();
            }
            // Re-points listener slot 0 at the label just read, so a label the offer no longer
            // returns stops triggering rebinds.
            updateRegistration(0, badgesLabel);
        }
        if ((dirtyFlags & 0x122L) != 0) {


            if (offer != null) {
                // read offer.titleLabel
                titleLabel = offer.getTitleLabel();
            }
            updateRegistration(1, titleLabel);
        }
        if ((dirtyFlags & 0x124L) != 0) {


            if (offer != null) {
                // read offer.preferredProductsLabel
                preferredProductsLabel = offer.getPreferredProductsLabel();
            }
            updateRegistration(2, preferredProductsLabel);
        }
        if ((dirtyFlags & 0x128L) != 0) {


            if (offer != null) {
                // read offer.actionLabel
                actionLabel = offer.getActionLabel();
            }
            updateRegistration(3, actionLabel);
        }
        if ((dirtyFlags & 0x130L) != 0) {


            if (offer != null) {
                // read offer.descriptionLabel
                descriptionLabel = offer.getDescriptionLabel();
            }
            updateRegistration(4, descriptionLabel);
        }
        if ((dirtyFlags & 0x160L) != 0) {


            if (offer != null) {
                // read offer.subtitleLabel
                subtitleLabel = offer.getSubtitleLabel();
            }
            updateRegistration(6, subtitleLabel);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {


            if (offer != null) {
                // read offer.image
                image = offer.getImage();
            }
            updateRegistration(7, image);
        }
    }
    // The view-update masks repeat the fetch masks, so each view is set only when the value
    // feeding it was re-read in this pass.
    if ((dirtyFlags & 0x1a0L) != 0) {

        ImageViewBinderHelper.bind(this.thumbnail, image);
    }
    if ((dirtyFlags & 0x120L) != 0) {
        // setElevation exists from API 21 and View.setForeground from API 23; older builds skip
        // these calls.
        if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.rootLayout.setElevation(offerHiddenRootLayoutElevation);
        }
        if (ViewDataBinding.getBuildSdkInt() >= 23) {
            this.rootLayout.setForeground(offerHiddenRootLayoutForeground);
        }

        // Rebinds click handling on the root from the offer whenever the offer bit or the
        // full-rebind bit is set.
        ClickableViewBinder.bind(this.rootLayout, offer);
    }
    if ((dirtyFlags & 0x160L) != 0) {

        // Worked case: a change on the label in slot 6 sets 0x40. Because 0x40 & 0x160 is
        // non-zero, subtitleLabel is re-read and titleText is updated, while masks such as 0x122
        // give zero and leave the other views alone.
        TextViewBinderHelper.bind(this.titleText, subtitleLabel);
    }
    if ((dirtyFlags & 0x124L) != 0) {

        TextViewBinderHelper.bind(this.subtitleText, preferredProductsLabel);
    }
    if ((dirtyFlags & 0x122L) != 0) {

        TextViewBinderHelper.bind(this.priceText, titleLabel);
    }
    if ((dirtyFlags & 0x128L) != 0) {

        TextViewBinderHelper.bind(this.detailText, actionLabel);
    }
    if ((dirtyFlags & 0x130L) != 0) {

        TextViewBinderHelper.bind(this.badgeText, descriptionLabel);
    }
    if ((dirtyFlags & 0x121L) != 0) {

        TextViewBinderHelper.bind(this.actionText, badgesLabel);
    }
  }
}
