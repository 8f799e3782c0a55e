/*
 * Binds a TopPicksViewModel and the thirteen observable children it exposes to the views of a
 * detail card. mapBindings locates 18 views, and the constructor hands them to DetailCardBinding,
 * clears their tags and schedules a full pass. Each observed object is registered under local
 * field id 0–13, and its whole-object change sets bit 1 << id in dirtyFlags. executeBindings takes
 * and clears those bits under the lock, rereads only the flagged getters, re-registers the results
 * and feeds them to static binder helpers.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;

import app.resources4.ResourceIdBlockA;

public class ViewProductDetailsAvailabilityBindingImpl extends DetailCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // These views have an id but no binding expression, so they are found by id and put in
        // slots 15–17, after the tagged slots 0–14.
        viewsWithIds.put(ResourceIdBlockA.barrier, 15);
        viewsWithIds.put(ResourceIdBlockA.firstSeparator, 16);
        viewsWithIds.put(ResourceIdBlockA.secondSeparator, 17);
    }

    /**
     * Bits 0x1–0x2000 stand for local fields 0–13, with 0x400 being the model itself, and 0x4000
     * requests a full rebind. The starting value of -1 sets every bit, so hasPendingBindings
     * reports work until invalidateAll narrows the flags to 0x4000.
     */
    private long dirtyFlags = -1L;
    /**
     * Views kept only by this class, taken from slot 0 and slot 11.
     */
    private final LinearLayout containerLayout;
    private final ConstraintLayout cardLayout;

    public ViewProductDetailsAvailabilityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the size of the bindings array, slots 0–17, filled from the root's tags and from
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private ViewProductDetailsAvailabilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the local field count and matches ids 0–13 in onFieldChange. Each cast must agree
        // with the view the layout puts in that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 14
                , (ConstraintLayout) bindings[1], (View) bindings[16], (View) bindings[17], (Barrier) bindings[15], (ImageView) bindings[5],
                (ImageView) bindings[2], (ImageView) bindings[9], (UnderlinedTextView) bindings[14], (ConstraintLayout) bindings[12], (TextView) bindings[13],
                (TextView) bindings[8], (View) bindings[4], (Button) bindings[6], (TextView) bindings[7], (TextView) bindings[10],
                (TextView) bindings[3]);
        // Clears the tags that mapBindings used to find each bound view, so they do not stay on
        // the views after setup.
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.logo.setTag(null);
        this.closeIcon.setTag(null);
        this.linkText.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[11];
        this.cardLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.footerDivider.setTag(null);
        this.actionButton.setTag(null);
        this.priceView.setTag(null);
        this.oldPriceView.setTag(null);
        this.infoView.setTag(null);
        // setRootTag attaches this binding to the root view. invalidateAll comes last so the first
        // pass is scheduled only after every view field is assigned.
        setRootTag(root);
        invalidateAll();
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
                // Assigns rather than ORs: 0x4000 alone is enough because every mask in
                // executeBindings contains it, so the next pass rereads and rebinds everything.
                dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the id given to updateRegistration; each id n maps to bit 1 << n, so 10
        // gives 0x400 and 13 gives 0x2000. Any other id returns false and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangePriceState((item.ItemModel) object, fieldId);
            case 1 :
                return onChangeLabelState((app.row.RowModel) object, fieldId);
            case 2 :
                return onChangeLabelPrice((item.ItemModel) object, fieldId);
            case 3 :
                return onChangeTextState((textview.TextModel) object, fieldId);
            case 4 :
                return onChangeIconState((app.ui.properties.BindableComponent) object, fieldId);
            case 5 :
                return onChangeButtonText((textview.TextModel) object, fieldId);
            case 6 :
                return onChangeDetailPrice((item.ItemModel) object, fieldId);
            case 7 :
                return onChangeBannerState((app.row.RowModel) object, fieldId);
            case 8 :
                return onChangeFooterText((textview.TextModel) object, fieldId);
            case 9 :
                return onChangeLogoState((app.ui.properties.BindableComponent) object, fieldId);
            case 10 :
                return onChangeViewModel((app.product2.TopPicksViewModel) object, fieldId);
            case 11 :
                return onChangeSubtitleText((textview.TextModel) object, fieldId);
            case 12 :
                return onChangeCloseIconState((app.ui.properties.BindableComponent) object, fieldId);
            case 13 :
                return onChangeTitleText((textview.TextModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the change notice for the whole object, marks the field dirty; a notice for
     * a single property returns false and changes nothing. Every handler below follows this
     * pattern with its own bit.
     */
    private boolean onChangePriceState(item.ItemModel ItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelState(app.row.RowModel RowModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelPrice(item.ItemModel ItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextState(textview.TextModel TextModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconState(app.ui.properties.BindableComponent BindableComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonText(textview.TextModel TextModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailPrice(item.ItemModel ItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerState(app.row.RowModel RowModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterText(textview.TextModel TextModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLogoState(app.ui.properties.BindableComponent BindableComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 appears in every mask of executeBindings, so a change on the model itself rereads
     * all thirteen children, not just one view.
     */
    private boolean onChangeViewModel(app.product2.TopPicksViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(textview.TextModel TextModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCloseIconState(app.ui.properties.BindableComponent BindableComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(textview.TextModel TextModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 7 is the binding variable id of the view model
        if (7 == variableId) {
            // Any other id returns false so the caller knows the variable is not part of this
            // layout; a value of another type fails the cast.
            setModel((app.product2.TopPicksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.product2.TopPicksViewModel Model) {
        // Moves the listener from the previous model to this one under field 10; passing null only
        // unregisters, and the next pass then hands null to every helper.
        updateRegistration(10, Model);
        this.model = Model;
        synchronized(this) {
            // Setting 0x400 makes the next pass reread every child of the new model.
            // notifyPropertyChanged(7) then tells this binding's own observers that the variable
            // changed before a rebind is scheduled.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so a change that arrives while views are
        // updating sets a fresh bit and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        item.ItemModel ViewModelLoadingIndicator = null;
        app.row.RowModel ViewModelTopPicksList = null;
        app.ui.properties.BindableComponent ViewModelBadge = null;
        boolean ViewModelBadgeHidden = false;
        int ViewModelBadgeHiddenViewGONEViewVISIBLE = 0;
        textview.TextModel ViewModelSubtitle = null;
        app.ui.properties.BindableComponent ViewModelLogo = null;
        textview.TextModel ViewModelCountLabel = null;
        textview.TextModel ViewModelHeaderLabel = null;
        app.ui.properties.BindableComponent ViewModelIconLogo = null;
        app.row.RowModel ViewModelViewAllButton = null;
        item.ItemModel ViewModelContentContainer = null;
        textview.TextModel ViewModelTitleLabel = null;
        item.ItemModel ViewModelFooter = null;
        textview.TextModel ViewModelErrorView = null;
        app.product2.TopPicksViewModel viewModel = model;

        // Each mask is 0x4000 (full rebind) | 0x400 (model) | the child's bit. Here 0x4401 =
        // 0x4000 + 0x400 + 0x1, so the loading indicator is reread on invalidateAll, on a new
        // model, or when it reports its own change.
        if ((dirtyFlags & 0x4401L) != 0) {


                // With no model the child stays null; registering null removes the old listener
                // under that field id.
                if (viewModel != null) {
                    // read viewModel.loadingIndicator
                    ViewModelLoadingIndicator = viewModel.getLoadingIndicator();
                }
                updateRegistration(0, ViewModelLoadingIndicator);
        }
        if ((dirtyFlags & 0x4402L) != 0) {


                if (viewModel != null) {
                    // read viewModel.topPicksList
                    ViewModelTopPicksList = viewModel.getTopPicksList();
                }
                updateRegistration(1, ViewModelTopPicksList);
        }
        if ((dirtyFlags & 0x4410L) != 0) {


                if (viewModel != null) {
                    // read viewModel.badge
                    ViewModelBadge = viewModel.getBadge();
                }
                updateRegistration(4, ViewModelBadge);


                // read viewModel.badge.hidden
                ViewModelBadgeHidden = ViewDataBinding.safeUnbox(ViewModelBadge != null ? ViewModelBadge.isHidden() : null);
                // ViewModelBadgeHidden is false when the badge or its isHidden result is null,
                // because safeUnbox maps null to false, so the divider then stays VISIBLE.
                dirtyFlags |= ViewModelBadgeHidden ? 0x10000L : 0x8000L;
                // a hidden badge also hides the footer divider
                ViewModelBadgeHiddenViewGONEViewVISIBLE = ViewModelBadgeHidden ? View.GONE : View.VISIBLE;
        }
        // Trace: a subtitle change sets 0x800, and 0x800 & 0x4c00 is non-zero, so the subtitle is
        // reread here and titleView is rebound at the end. Because 0x800 & 0x4401 is zero, blocks
        // that don't contain that bit are skipped.
        if ((dirtyFlags & 0x4c00L) != 0) {


                if (viewModel != null) {
                    // read viewModel.subtitle
                    ViewModelSubtitle = viewModel.getSubtitle();
                }
                updateRegistration(11, ViewModelSubtitle);
        }
        if ((dirtyFlags & 0x5400L) != 0) {


                if (viewModel != null) {
                    // read viewModel.logo
                    ViewModelLogo = viewModel.getLogo();
                }
                updateRegistration(12, ViewModelLogo);
        }
        if ((dirtyFlags & 0x4408L) != 0) {


                if (viewModel != null) {
                    // read viewModel.countLabel
                    ViewModelCountLabel = viewModel.getCountLabel();
                }
                updateRegistration(3, ViewModelCountLabel);
        }
        if ((dirtyFlags & 0x4420L) != 0) {


                if (viewModel != null) {
                    // read viewModel.headerLabel
                    ViewModelHeaderLabel = viewModel.getHeaderLabel();
                }
                updateRegistration(5, ViewModelHeaderLabel);
        }
        if ((dirtyFlags & 0x4600L) != 0) {


                if (viewModel != null) {
                    // read viewModel.iconLogo
                    ViewModelIconLogo = viewModel.getIconLogo();
                }
                updateRegistration(9, ViewModelIconLogo);
        }
        if ((dirtyFlags & 0x4480L) != 0) {


                if (viewModel != null) {
                    // read viewModel.viewAllButton
                    ViewModelViewAllButton = viewModel.getViewAllButton();
                }
                updateRegistration(7, ViewModelViewAllButton);
        }
        if ((dirtyFlags & 0x4404L) != 0) {


                if (viewModel != null) {
                    // read viewModel.contentContainer
                    ViewModelContentContainer = viewModel.getContentContainer();
                }
                updateRegistration(2, ViewModelContentContainer);
        }
        if ((dirtyFlags & 0x6400L) != 0) {


                if (viewModel != null) {
                    // read viewModel.titleLabel
                    ViewModelTitleLabel = viewModel.getTitleLabel();
                }
                updateRegistration(13, ViewModelTitleLabel);
        }
        if ((dirtyFlags & 0x4440L) != 0) {


                if (viewModel != null) {
                    // read viewModel.footer
                    ViewModelFooter = viewModel.getFooter();
                }
                updateRegistration(6, ViewModelFooter);
        }
        if ((dirtyFlags & 0x4500L) != 0) {


                if (viewModel != null) {
                    // read viewModel.errorView
                    ViewModelErrorView = viewModel.getErrorView();
                }
                updateRegistration(8, ViewModelErrorView);
        }
        // View updates run only after every child has been read and registered; each one reuses
        // its source's mask, so a view is touched only when its source was reread.
        if ((dirtyFlags & 0x4440L) != 0) {
            app.binding2.ViewBinding.bind(this.rootLayout, ViewModelFooter);
        }
        if ((dirtyFlags & 0x4410L) != 0) {
            // The badge drives both the icon image and, through the visibility computed above, the
            // footer divider.
            app.ui.binding.BindingAdapters.bindImageResource(this.icon, ViewModelBadge);
            this.footerDivider.setVisibility(ViewModelBadgeHiddenViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            app.binding2.ViewBinding.bind(this.cardLayout, ViewModelLoadingIndicator);
        }
        if ((dirtyFlags & 0x4600L) != 0) {
            app.ui.binding.BindingAdapters.bindImageResource(this.logo, ViewModelIconLogo);
        }
        if ((dirtyFlags & 0x5400L) != 0) {
            // closeIcon takes its image from getLogo(), registered as field 12, while logo uses
            // getIconLogo() from field 9.
            app.ui.binding.BindingAdapters.bindImageResource(this.closeIcon, ViewModelLogo);
        }
        if ((dirtyFlags & 0x4402L) != 0) {
            app.binding2.ButtonHolder.bindSelectableButton(this.actionButton, ViewModelTopPicksList);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // subtitleView is filled from getTitleLabel() (field 13), and titleView, at the end,
            // from getSubtitle() (field 11).
            app.binding2.TextViewBinderHelper.bind(this.subtitleView, ViewModelTitleLabel);
        }
        if ((dirtyFlags & 0x4480L) != 0) {
            app.binding2.UnderlinedTextBinderHelper.bind(this.linkText, ViewModelViewAllButton);
        }
        if ((dirtyFlags & 0x4404L) != 0) {
            app.binding2.ViewBinding.bind(this.contentLayout, ViewModelContentContainer);
        }
        if ((dirtyFlags & 0x4420L) != 0) {
            app.binding2.TextViewBinderHelper.bind(this.priceView, ViewModelHeaderLabel);
        }
        if ((dirtyFlags & 0x4408L) != 0) {
            app.binding2.TextViewBinderHelper.bind(this.oldPriceView, ViewModelCountLabel);
        }
        if ((dirtyFlags & 0x4500L) != 0) {
            app.binding2.TextViewBinderHelper.bind(this.infoView, ViewModelErrorView);
        }
        if ((dirtyFlags & 0x4c00L) != 0) {
            app.binding2.TextViewBinderHelper.bind(this.titleView, ViewModelSubtitle);
        }
    }

}
