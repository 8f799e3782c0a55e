/*
 * Fills four offer views inside a linear root with fixed content. Each view gets a title and a
 * description from resource keys, plus an image drawable loaded from resources. There are no
 * variables or observed fields, so the only dirty bit is the one that invalidateAll sets. The
 * first executeBindings pass writes everything once, and later passes do nothing unless
 * invalidateAll runs again.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIdsA;
import app.di4.ResourceKey;

import com.norvabex.android.myoffers.MyOfferView;

public class ViewMyOffersNoOffersContentBindingImpl extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: mapBindings finds all five views without an id table and fills slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout myOffersRoot;
    private final MyOfferView virtualCardOffer;
    private final MyOfferView exclusiveOffers;
    private final MyOfferView profileOffer;
    private final MyOfferView shareOffer;
    private long dirtyFlags = -1;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public ViewMyOffersNoOffersContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewMyOffersNoOffersContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The superclass takes no views, so
        // this class keeps them in private fields.
        super(bindingComponent, root, 0);
        this.myOffersRoot = (LinearLayout) bindings[0];
        // Each captured view has the tag that mapBindings used to find it cleared.
        this.myOffersRoot.setTag(null);
        this.virtualCardOffer = (MyOfferView) bindings[1];
        this.virtualCardOffer.setTag(null);
        this.exclusiveOffers = (MyOfferView) bindings[2];
        this.exclusiveOffers.setTag(null);
        this.profileOffer = (MyOfferView) bindings[3];
        this.profileOffer.setTag(null);
        this.shareOffer = (MyOfferView) bindings[4];
        this.shareOffer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit ever set, and executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock lets an invalidateAll that runs during the pass
            // schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // All content is written only on a pass that follows invalidateAll. The inputs are
        // constants, so nothing else would change them.
        if ((1 & dirtyFlags) != 0) {
            MyOfferView.bindDescription(this.virtualCardOffer, ResourceKey.MY_OFFERS_NO_OFFERS_MY_VIRTAL_CARD_TEXT);
            // Each drawable is loaded with its own view's context, so it resolves against that
            // context's theme.
            MyOfferView.bindImage(this.virtualCardOffer, AppCompatResources.getDrawable(this.virtualCardOffer.getContext(), ResourceIdsA.VIRTUAL_CARD_IMAGE));
            MyOfferView.bindTitle(this.virtualCardOffer, ResourceKey.MY_OFFERS_NO_OFFERS_MY_VIRTAL_CARD_TITLE);
            MyOfferView.bindDescription(this.exclusiveOffers, ResourceKey.MY_OFFERS_NO_OFFERS_MY_EXCLUSIVE_OFFERS_TEXT);
            // Unlike the other three views, this one receives two candidate images through
            // separate bind methods instead of bindImage.
            MyOfferView.bindImageIfLocalized(this.exclusiveOffers, AppCompatResources.getDrawable(this.exclusiveOffers.getContext(), ResourceIdsA.EXCLUSIVE_OFFERS_LOCALIZED_IMAGE));
            MyOfferView.bindImageIfNotLocalized(this.exclusiveOffers, AppCompatResources.getDrawable(this.exclusiveOffers.getContext(), ResourceIdsA.EXCLUSIVE_OFFERS_DEFAULT_IMAGE));
            MyOfferView.bindTitle(this.exclusiveOffers, ResourceKey.MY_OFFERS_NO_OFFERS_MY_EXCLUSIVE_OFFERS_TITLE);
            MyOfferView.bindDescription(this.profileOffer, ResourceKey.MY_OFFERS_NO_OFFERS_MY_PROFILE_TEXT);
            MyOfferView.bindImage(this.profileOffer, AppCompatResources.getDrawable(this.profileOffer.getContext(), ResourceIdsA.PROFILE_IMAGE));
            MyOfferView.bindTitle(this.profileOffer, ResourceKey.MY_OFFERS_NO_OFFERS_MY_PROFILE_TITLE);
            MyOfferView.bindDescription(this.shareOffer, ResourceKey.MY_OFFERS_NO_OFFERS_SHARE_TEXT);
            MyOfferView.bindImage(this.shareOffer, AppCompatResources.getDrawable(this.shareOffer.getContext(), ResourceIdsA.SHARE_IMAGE));
            MyOfferView.bindTitle(this.shareOffer, ResourceKey.MY_OFFERS_NO_OFFERS_SHARE_TITLE);
        }
    }
}
