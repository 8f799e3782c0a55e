/*
 * Spreads a BadgeSectionPresenter across four included child bindings. setViewModel registers the
 * presenter in observer slot 6. executeBindings reads the presenter's badges presenter, tap action
 * and view, and registers them in slots 0, 2 and 4 so their own changes set bits 0x1, 0x4 and
 * 0x10. It passes the tap action to includedSegmentLink, the badges presenter and a visibility to
 * productImageSection, the whole presenter to productNameSection and the view to
 * productDetailedInfo. Every pass ends by executing all four children, which invalidateAll and
 * hasPendingBindings also cover.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge.BadgeSectionPresenter;
import app.badge.BadgesPresenter;
import app.badge.ProfileModel;
import app.profile.ProfileViewModel;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;

public class ViewPurchaseProfileContentBindingImpl extends BaseProductDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The layout at index 1 includes four layouts, whose child bindings land at indices 3 to 6
        // of the mapBindings array.
        sIncludes.setIncludes(1, new String[]{"view_profile_segment_link", "view_purchase_profile_badge_list", "view_purchase_profile_general", "view_purchase_profile_preferred_products"}, new int[]{3, 4, 5, 6}, new int[]{LayoutIds.view_profile_segment_link, LayoutIds.view_purchase_profile_badge_list, LayoutIds.view_purchase_profile_general, LayoutIds.view_purchase_profile_preferred_products});
        sViewsWithIds = new SparseIntArray();
        // profileHeader is found by its id and placed at index 2.
        sViewsWithIds.put(ViewIds.profileHeader, 2);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final AbstractCheckoutBinding includedSegmentLink;

    // bits 0x1-0x40: observed fields 0-6, 0x80: everything invalidated
    private long mDirtyFlags = -1;
    public ViewPurchaseProfileContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewPurchaseProfileContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (bindings[2] != null) ? RootViewBinding.bind((View) bindings[2]) : null
            , (RecyclerPanelBinding) bindings[4]
            , (RecyclerViewBinding) bindings[5]
            , (ViewPurchaseProfilePreferredProductsBinding) bindings[6]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This child is kept in this class rather than passed to the base, and it is invalidated,
        // checked and executed here like the other three.
        this.includedSegmentLink = (AbstractCheckoutBinding) bindings[3];
        // Contained children send their rebind requests through this binding, and their work runs
        // at the end of executeBindings.
        setContainedBinding(includedSegmentLink);
        setContainedBinding(productImageSection);
        setContainedBinding(productNameSection);
        setContainedBinding(productDetailedInfo);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is in every mask of executeBindings, and each child is invalidated as
                // well, so the next pass rebinds the whole tree.
                mDirtyFlags = 0x80L;
        }
        includedSegmentLink.invalidateAll();
        productImageSection.invalidateAll();
        productNameSection.invalidateAll();
        productDetailedInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in order after this binding's own flags, and the first child with
        // pending work ends the check.
        if (includedSegmentLink.hasPendingBindings()) {
            return true;
        }
        if (productImageSection.hasPendingBindings()) {
            return true;
        }
        if (productNameSection.hasPendingBindings()) {
            return true;
        }
        if (productDetailedInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the only accepted variable: other ids return false, and a wrong type throws
        // ClassCastException.
        if (7 == variableId) {
            setViewModel((BadgeSectionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BadgeSectionPresenter productDetail) {
        // Slot 6 moves the listener to the new presenter. Bit 0x40 is in every mask below, so a
        // new presenter rereads all three values and rebinds every child.
        updateRegistration(6, productDetail);
        this.viewModel = productDetail;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler sets bit 1 << slot when fieldId is 0, the all-properties id; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBadge((BadgesPresenter) object, fieldId);
            case 1 :
                return onChangePreferredProducts((ViewPurchaseProfilePreferredProductsBinding) object, fieldId);
            case 2 :
                return onChangeLink((ProfileViewModel) object, fieldId);
            case 3 :
                return onChangeBadgeList((RecyclerPanelBinding) object, fieldId);
            case 4 :
                return onChangeAction((ProfileModel) object, fieldId);
            case 5 :
                return onChangeGeneral((RecyclerViewBinding) object, fieldId);
            case 6 :
                return onChangeViewModel((BadgeSectionPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BadgeSectionPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreferredProducts(ViewPurchaseProfilePreferredProductsBinding PreferredProducts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLink(ProfileViewModel Link, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeList(RecyclerPanelBinding BadgeList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGeneral(RecyclerViewBinding General, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadge(BadgesPresenter Badge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAction(ProfileModel Action, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BadgeSectionPresenter productDetail = this.viewModel;
        int badgeVisibility = 0;
        ProfileModel action = null;
        ProfileViewModel link = null;
        BadgesPresenter badge = null;
        // 0xd5 joins the bits of slots 0, 2, 4 and 6 with the full-invalidate bit 0x80; only these
        // bits lead to a read.
        if ((dirtyFlags & 0xd5L) != 0) {


                // 0xc1 is badge slot 0 plus the presenter bit and the full-invalidate bit.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (productDetail != null) {
                            // read productDetail.getBadgesPresenter()
                            badge = productDetail.getBadgesPresenter();
                        }
                    updateRegistration(0, badge);

                        // read badge.isHidden()
                        boolean badgeHidden = ViewDataBinding.safeUnbox(badge != null ? badge.isHidden() : null);
                if((dirtyFlags & 0xc1L) != 0) {
                        // Example: a null presenter, a null badges presenter or isHidden returning
                        // null all make badgeHidden false through safeUnbox, so the section is
                        // VISIBLE. Only isHidden returning true gives GONE.
                        if(badgeHidden) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                }
                // read badge.isHidden() ? View.GONE : View.VISIBLE
                badgeVisibility = badgeHidden? android.view.View.GONE : android.view.View.VISIBLE;
                }
            // 0xc4 is tap-action slot 2 plus the presenter and full-invalidate bits; the value is
            // reread and re-registered on any of them.
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (productDetail != null) {
                        // read productDetail.getTapAction()
                        link = productDetail.getTapAction();
                    }
                updateRegistration(2, link);
            }
            // 0xd0 is view slot 4 plus the presenter and full-invalidate bits.
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (productDetail != null) {
                        // read productDetail.getView()
                        action = productDetail.getView();
                    }
                updateRegistration(4, action);
            }
        }
        // Bind phase: each child is updated only under the mask used to read its value, so a value
        // that was not reread is never pushed as null.
        if ((dirtyFlags & 0xc4L) != 0) {

            includedSegmentLink.setViewModel(link);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Visibility is set on the child's root view before the presenter, so a hidden section
            // still receives its current presenter.
            this.productImageSection.getRoot().setVisibility(badgeVisibility);
            this.productImageSection.setPresenter(badge);
        }
        // productNameSection takes the whole presenter. Only a new presenter or full invalidation
        // rebinds it; changes inside the three nested values do not.
        if ((dirtyFlags & 0xc0L) != 0) {

            productNameSection.setViewModel(productDetail);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.productDetailedInfo.setViewModel(action);
        }
        // Children run unconditionally, so the values set above and each child's own pending
        // changes take effect in this same pass.
        ViewDataBinding.executeBindingsOn(includedSegmentLink);
        ViewDataBinding.executeBindingsOn(productImageSection);
        ViewDataBinding.executeBindingsOn(productNameSection);
        ViewDataBinding.executeBindingsOn(productDetailedInfo);
    }
}
