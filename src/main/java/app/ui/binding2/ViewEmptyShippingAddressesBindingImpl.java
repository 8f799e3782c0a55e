/*
 * Binds an address row model to an empty-shipping-addresses card: the row's hidden flag sets the
 * root's visibility, its address-book image goes to an icon, and its title and subtitle labels go
 * to two text views. The row arrives through setPriceItem or setVariable id 7 and is observed as
 * local field 2. executeBindings reads the image and labels from it and registers them as local
 * fields 0, 1 and 3, so a change inside any of them rebinds only its own view. Bit 0x10 is set by
 * invalidateAll and forces every view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BindingAdapters;
import app.addressbook.AddressRowModel;
import app.binding2.TextViewBinderHelper;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public class ViewEmptyShippingAddressesBindingImpl extends PriceItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    // views
    private final ImageView iconView;
    private final ConstraintLayout rootLayout;
    private  long mDirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Only slot 4 is found by id, and it goes to the superclass. Slot 1, taken from tags, is
        // the icon that receives the image, five slots in all.
        viewIds.put(R.id.iconView, 4);
    }

    public ViewEmptyShippingAddressesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private ViewEmptyShippingAddressesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies in every mask below, so a full pass re-reads the row and all its children.
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setPriceItem((AddressRowModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((BindableComponent) object, fieldId);
            case 1 :
                return onLabelChanged((TextModel) object, fieldId);
            case 2 :
                return onItemChanged((AddressRowModel) object, fieldId);
            case 3 :
                return onFooterChanged((TextModel) object, fieldId);
        }
        return false;
    }

    private boolean onHeaderChanged(BindableComponent object, int fieldId) {
        // Each on...Changed handler here sets one bit on field id 0 and ignores other ids: image
        // 0x1, title label 0x2, row 0x4, subtitle label 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(TextModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFooterChanged(TextModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged(AddressRowModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddressRowModel priceItem = this.item;
        BindableComponent itemAddressBookImage = null;
        TextModel itemSubtitleLabel = null;
        TextModel itemTitleLabel = null;
        int itemHiddenVisibility = 0;
        // Masks: 0x14 visibility (row or all), 0x15 icon (adds image), 0x16 subtitle view (adds
        // title label), 0x1c title view (adds subtitle label); 0x1f covers them all. Example: an
        // edit in the subtitle label sets 0x8, only 0x1c matches, so that label alone is re-read
        // and written.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                boolean itemHidden = safeUnbox(priceItem != null ? priceItem.isHidden() : null);
                if((dirtyFlags & 0x14L) != 0) {
                    if(itemHidden) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // A null row or a null flag leaves the row visible.
                    itemHiddenVisibility = (itemHidden) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (priceItem != null) {
                        itemAddressBookImage = priceItem.getAddressBookImage();
                    }
                    // Puts the new image on local field 0 in place of the old one, or null when
                    // the row is null.
                    updateRegistration(0, itemAddressBookImage);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                    if (priceItem != null) {
                        itemTitleLabel = priceItem.getTitleLabel();
                    }
                    updateRegistration(1, itemTitleLabel);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (priceItem != null) {
                        itemSubtitleLabel = priceItem.getSubtitleLabel();
                    }
                    updateRegistration(3, itemSubtitleLabel);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Visibility is written only under 0x14, the same mask that computes it, so the
            // default VISIBLE is never applied on its own.
            this.rootLayout.setVisibility(itemHiddenVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.bindImageResource(this.iconView, itemAddressBookImage);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The title view is bound to the row's subtitle label and, below, the subtitle view to
            // its title label.
            TextViewBinderHelper.bind(this.titleView, itemSubtitleLabel);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBinderHelper.bind(this.subtitleView, itemTitleLabel);
        }
    }

    @Override
    public void setPriceItem(AddressRowModel priceItem) {
            // Registering the row on local field 2 routes its own changes to bit 0x4, which every
            // mask includes.
            updateRegistration(2, priceItem);
        this.item = priceItem;
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(7);
        super.requestRebind();
    }
}
