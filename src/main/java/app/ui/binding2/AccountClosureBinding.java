/*
 * Keeps the close-account screen's views in step with a CloseAccountStateBase and the nine
 * observable values its getters return. Setting the view model, or a change reported by any
 * registered observable, sets a bit in dirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits and re-reads only the getters whose masks they hit. It then moves
 * each listener registration to the value just read and pushes the values into the matching views
 * and the included section binding. The private constructor ends with invalidateAll, so the first
 * pass binds everything.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ButtonBinding;
import app.binding2.ViewBinding;
import app.binding2.UnderlinedTextBinderHelper;
import app.binding2.TextViewHolder;
import app.binding2.ButtonHolder;
import item.ItemModel;
import app.ui.properties.BindableComponent;
import app.closeaccount.CloseAccountStateBase;
import app.row.RowModel;
import app.fields.CheckboxState;
import app.ui.binding.BindingAdapters;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;
import textview.TextModel;
import closeaccount.PromoItem;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.RoundedButtonView;
import com.norvabex.android.common.view.ToolbarView;

/**
 * Binds an CloseAccountStateBase to the close-account screen. Each observable value owns one bit
 * of dirtyFlags, and the bit is 1 << its local field id. For example, local field 9 maps to 0x200.
 * Bit 0x400 belongs to the view model and bit 0x800 to a full invalidation.
 */
public class AccountClosureBinding extends ScreenContentBinding {

    private static final IncludedLayouts includedLayouts;

    private static final SparseIntArray viewsWithIds;
    static {
        // Sized to the 17 binding slots that mapBindings fills. Slot 1 is the view holding the
        // include, and slot 10 receives the included layout's binding, which the constructor later
        // passes on as toolbarContent.
        includedLayouts = new IncludedLayouts(17);
        includedLayouts.setIncludes(1, new String[]{"view_close_account_inspire_section"},
            new int[]{10}, new int[]{LayoutIds.view_close_account_inspire_section});
        // Views with no binding expression are found by id and placed in slots 11 to 16, so
        // mapBindings can still hand them to the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.app_bar, 11);
        viewsWithIds.put(ViewIds.toolbar, 12);
        viewsWithIds.put(ViewIds.scroll_view, 13);
        viewsWithIds.put(ViewIds.recycler_view, 14);
        viewsWithIds.put(ViewIds.content_layout, 15);
        viewsWithIds.put(ViewIds.animation_view, 16);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x800.
     * Every read and write of this field is done under synchronized(this).
     */
    private long dirtyFlags = -1;

    public AccountClosureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into a 17-slot array, which the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }

    /**
     * Every onChange handler below has the same shape: only fieldId 0 sets its bit and returns
     * true, and any other id returns false, so no rebind is scheduled for it. This one sets 0x80,
     * a bit that none of the getter or view masks in executeBindings include.
     */
    private boolean onChangeInspireSection(CardImageBinding toolbarContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x400, which every mask in executeBindings contains, so a change on the whole view
     * model re-reads all nine getters and rebinds every view.
     */
    private boolean onChangeViewModel(CloseAccountStateBase viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 is registered on the headerTitle value, so bit 0x20 re-reads headerTitle and
     * rebinds titleView.
     */
    private boolean onChangePriceText(TextModel priceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 9 holds primaryButton. For example, a change arrives as onFieldChange(9, ..., 0)
     * and sets 0x200; 0x200 & 0xe00 is non-zero while 0x200 & 0xc01 is zero, so only primaryButton
     * is re-read and only underlinedTextView is rebound.
     */
    private boolean onChangeTitle(RowModel title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6 holds secondaryButton, so bit 0x40 rebinds actionButton.
     */
    private boolean onChangeSubtitle(RowModel subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 holds icon, so bit 0x8 rebinds button.
     */
    private boolean onChangeBarcode(CheckboxState barcode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 holds the description, so bit 0x10 rebinds subtitleView.
     */
    private boolean onChangeDescription(TextModel description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 holds loadingIndicator, so bit 0x1 rebinds secondRecyclerView.
     */
    private boolean onChangeBanner(ItemModel banner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8 holds banner, so bit 0x100 hands a fresh banner to the included binding.
     */
    private boolean onChangeProgress(PromoItem progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 holds topImage, so bit 0x2 rebinds imageView.
     */
    private boolean onChangeButtonLabel(BindableComponent buttonLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 holds footerText, so bit 0x4 rebinds footerView.
     */
    private boolean onChangeHeading(TextModel heading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported when any bit is set here or when the included binding has its
        // own pending work; the included binding is checked outside the lock.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800 is in every mask in executeBindings, so
                // this one bit forces every getter read and every view update.
                dirtyFlags = 0x800L;
        }
        // The included binding is invalidated too, because its pending work only runs here through
        // executeBindingsOn.
        toolbarContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a callback from local slot n to the handler that sets bit 1 << n. The cast
        // matches the type registered in that slot, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBanner((ItemModel) object, fieldId);
            case 1 :
                return onChangeButtonLabel((BindableComponent) object, fieldId);
            case 2 :
                return onChangeHeading((TextModel) object, fieldId);
            case 3 :
                return onChangeBarcode((CheckboxState) object, fieldId);
            case 4 :
                return onChangeDescription((TextModel) object, fieldId);
            case 5 :
                return onChangePriceText((TextModel) object, fieldId);
            case 6 :
                return onChangeSubtitle((RowModel) object, fieldId);
            case 7 :
                return onChangeInspireSection((CardImageBinding) object, fieldId);
            case 8 :
                return onChangeProgress((PromoItem) object, fieldId);
            case 9 :
                return onChangeTitle((RowModel) object, fieldId);
            case 10 :
                return onChangeViewModel((CloseAccountStateBase) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Only variable id 7 is accepted, as the view model; any other id returns false.
            if (7 == variableId) {
            setViewModel((CloseAccountStateBase) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CloseAccountStateBase viewModel) {
        // Registers the object in slot 10 before storing it, so its own notifications set 0x400. A
        // null view model is allowed: executeBindings then reads no getters and writes null into
        // every view except button, which is skipped on null.
        updateRegistration(10, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change flagged while views are
        // being bound sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy keeps one object for all getter reads in this pass, even if setViewModel
        // runs meanwhile.
        CloseAccountStateBase viewModel = this.viewModel;
        TextModel descriptionGetValue = null;
        TextModel headerTitleGetValue = null;
        CheckboxState iconGetValue = null;
        ItemModel loadingIndicatorGetValue = null;
        BindableComponent topImageGetValue = null;
        RowModel secondaryButtonGetValue = null;
        PromoItem bannerGetValue = null;
        TextModel footerTextGetValue = null;
        RowModel primaryButtonGetValue = null;

        // 0xf7f holds every bit except 0x80, so a pass flagged only at 0x80 reads no getter.
        if ((dirtyFlags & 0xf7fL) != 0) {
            // Each mask is the field's own bit plus 0x400 and 0x800; here 0xc01 = 0x800 | 0x400 |
            // 0x1. updateRegistration then moves slot 0's listener to the value just read, so
            // later changes on the new object set 0x1.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingIndicator
                    loadingIndicatorGetValue = viewModel.getLoadingIndicator();
                }
                updateRegistration(0, loadingIndicatorGetValue);
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    // read viewModel.topImage
                    topImageGetValue = viewModel.getTopImage();
                }
                updateRegistration(1, topImageGetValue);
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                if (viewModel != null) {
                    // read viewModel.footerText
                    footerTextGetValue = viewModel.getFooterText();
                }
                updateRegistration(2, footerTextGetValue);
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    // read viewModel.icon
                    iconGetValue = viewModel.getIcon();
                }
                updateRegistration(3, iconGetValue);
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    descriptionGetValue = viewModel.getDescription();
                }
                updateRegistration(4, descriptionGetValue);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    // read viewModel.headerTitle
                    headerTitleGetValue = viewModel.getHeaderTitle();
                }
                updateRegistration(5, headerTitleGetValue);
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondaryButton
                    secondaryButtonGetValue = viewModel.getSecondaryButton();
                }
                updateRegistration(6, secondaryButtonGetValue);
            }
            // For slot 8 the mask is 0x800 | 0x400 | 0x100 = 0xd00.
            if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.banner
                    bannerGetValue = viewModel.getBanner();
                }
                updateRegistration(8, bannerGetValue);
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.primaryButton
                    primaryButtonGetValue = viewModel.getPrimaryButton();
                }
                updateRegistration(9, primaryButtonGetValue);
            }
        }
        // Views are written only after all getters are read, each under the same mask as its
        // getter, so a view gets a value only when that value was re-read in this pass.
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewHolder.bind(this.titleView, headerTitleGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ButtonHolder.bindRoundedButton(this.actionButton, secondaryButtonGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            UnderlinedTextBinderHelper.bind(this.underlinedTextView, primaryButtonGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // A null icon leaves button as it is, while the other views receive null.
            if (iconGetValue != null) new ButtonBinding().bind(this.button, iconGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            ViewBinding.bind(this.secondRecyclerView, loadingIndicatorGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewHolder.bind(this.subtitleView, descriptionGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // The included binding does its own view work when executeBindingsOn runs below.
            this.toolbarContent.setViewModel(bannerGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            BindingAdapters.bindImageResource(this.imageView, topImageGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewHolder.bind(this.footerView, footerTextGetValue);
        }
        // Runs the included binding's pending work on every pass, even when no bit was set here.
        executeBindingsOn(toolbarContent);
    }

    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): buttonLabel
        flag 2 (0x4L): heading
        flag 3 (0x8L): barcode
        flag 4 (0x10L): description
        flag 5 (0x20L): priceText
        flag 6 (0x40L): subtitle
        flag 7 (0x80L): toolbarContent
        flag 8 (0x100L): progress
        flag 9 (0x200L): title
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
    private AccountClosureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 11 local field slots cover fields 0 to 10. The array indices follow the slot numbers
        // fixed by the static tables, so index 10 is the included section and indices 11 to 16 are
        // the views found by id.
        super(bindingComponent, root, 11
            , (RecyclerView) bindings[14]
            , (TextView) bindings[6]
            , (AppBarLayout) bindings[11]
            , (RoundedButtonView) bindings[8]
            , (UnderlinedTextView) bindings[9]
            , (LottieAnimationView) bindings[16]
            , (Button) bindings[7]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (CardImageBinding) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (NestedScrollView) bindings[13]
            , (ToolbarView) bindings[12]
            , (TextView) bindings[3]
            );
        // mapBindings found these views by their binding tags; the tags are cleared now that the
        // views are held in fields.
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        this.underlinedTextView.setTag(null);
        this.button.setTag(null);
        this.rightLayout.setTag(null);
        this.secondRecyclerView.setTag(null);
        this.subtitleView.setTag(null);
        // Makes this binding the container of the included one, so the included binding's rebind
        // requests are handled through this binding.
        setContainedBinding(this.toolbarContent);
        this.constraintRoot.setTag(null);
        this.imageView.setTag(null);
        this.footerView.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Must come last, after every field is set: it sets 0x800 and requests the first rebind.
        invalidateAll();
    }

}
