/*
 * Binds the my-offers screen: a scroll view and footer text from the base class, a no-offers
 * container holding two included layouts, and a title whose text comes from StringResolver. The
 * MyOffersBase view model is observed in slot 2, and its no-offers section and that section's
 * subtitle are observed in slots 0 and 1. Slots 0 and 1 are re-registered on every pass so that
 * their listeners follow the current objects. executeBindings turns the dirty bits into which
 * outputs to refresh: the registration prompt with scroll-view visibility, the title, and the
 * footer link text.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di4.ResourceKey;
import app.myoffers2.CompleteRegistrationView;
import app.myoffers2.MyOffersBase;
import app.resources4.ResourceIds;
import app.binding2.LinkTextBinding;
import strings.StringResolver;
import app.ui.binding.ViewVisibilityBinder;
import app.ui.form.TextButtonModel;

public class MyOffersBinding extends ScrollFooterBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Seven slots: 0 scroll view, 1 offers container, 2 title, 3 footer text, 4 no-offers
        // container, and 5 and 6 the included bindings. viewIds is null, so no view is looked up
        // by resource id.
        includes = new IncludedLayouts(7);
        // The include at slot 5 sits inside the offers container (slot 1), and the one at slot 6
        // sits inside the no-offers container (slot 4).
        includes.setIncludes(1, new String[] {"view_my_offers_no_offers_complete_registration"}, new int[] {5}, new int[] {ResourceIds.view_my_offers_no_offers_complete_registration});
        includes.setIncludes(4, new String[] {"view_my_offers_no_offers_content"}, new int[] {6}, new int[] {ResourceIds.view_my_offers_no_offers_content});
        viewIds = null;
    }

    /**
     * Bits: 0x1 no-offers section changed, 0x2 its subtitle changed, 0x4 view model changed, 0x8
     * full refresh. The value -1 lasts only until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;


    public MyOffersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private MyOffersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots, 0 to 2, matching onFieldChange.
        super(bindingComponent,
                root, 3

                , (ScrollView) bindings[0]

                , (TextView) bindings[3]

        );
        this.offersContainer = (LinearLayout) bindings[1];
        this.offersContainer.setTag(null);

        this.registrationPrompt = (UnderlinedTextBinding) bindings[5];
        setContainedBinding(registrationPrompt);

        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);

        this.noOffersContainer = (FrameLayout) bindings[4];
        this.noOffersContainer.setTag(null);

        this.noOffersContent = (BaseBinding) bindings[6];
        setContainedBinding(noOffersContent);
        this.scrollView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
         invalidateAll();
    }


    @Nullable
    private final LinearLayout offersContainer;
    @Nullable
    private final UnderlinedTextBinding registrationPrompt;
    @Nullable
    private final TextView titleText;
    @Nullable
    private final FrameLayout noOffersContainer;
    @Nullable
    private final BaseBinding noOffersContent;


    /**
     * Reports work if its own bits remain or either included binding has work pending.
     */
    @Override
    public boolean hasPendingBindings(){
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (registrationPrompt.hasPendingBindings()) {
            return true;
        }
        if (noOffersContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
            // 8 lies inside every mask that executeBindings tests, so a full refresh rebinds all
            // outputs. That includes the title, which nothing else refreshes.
            dirtyFlags = 8;
        }
        registrationPrompt.invalidateAll();
        noOffersContent.invalidateAll();
        requestRebind();
    }


    /**
     * The slot numbers come from the updateRegistration calls: 0 is the section, 1 its subtitle, 2
     * the view model. Each handler marks its bit only for field id 0.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNoOffersChanged((CompleteRegistrationView) object, fieldId);
            case 1 :
                return onRegistrationChanged((TextButtonModel) object, fieldId);
            case 2 :
                return onOffersChanged((MyOffersBase) object, fieldId);
        }
        return false;
    }

    private boolean onNoOffersChanged(CompleteRegistrationView NoOffers, int fieldId) {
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

    private boolean onRegistrationChanged(TextButtonModel Registration, int fieldId) {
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

    private boolean onOffersChanged(MyOffersBase Offers, int fieldId) {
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



    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
        	// Only id 7 is handled, and it goes through setViewModel so that registration and
        	// dirty bits are kept.
        	case 7: {
                setViewModel((MyOffersBase) variable);
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable MyOffersBase ViewModel) {
        // Moves slot 2's listener to the new model; passing null leaves the slot unobserved.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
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
        MyOffersBase viewModel = this.viewModel;
        // These defaults are what the bindings receive when the model or section is null: a null
        // section and subtitle, and false for hidden.
        CompleteRegistrationView viewModelNoOffersSection = null;
        TextButtonModel viewModelNoOffersSectionSubtitle;
        boolean noOffersSectionIsHidden = false;
        Boolean viewModelNoOffersSectionIsHidden = null;
        // 0xf: any change re-reads the section and its subtitle, because a new model or section
        // can bring a different subtitle.
        if ((dirtyFlags & 0xfL) != 0) {
            if( viewModel != null) {
                // read viewModel.noOffersSection
                viewModelNoOffersSection = viewModel.getNoOffersSection();
            } else {
                viewModelNoOffersSection = null;
            }
            // Re-registering on each read moves slots 0 and 1 to the current section and subtitle,
            // and drops the listeners on any that were replaced.
            updateRegistration(0, viewModelNoOffersSection);
            if (viewModelNoOffersSection != null) {
                // read viewModel.noOffersSection.subtitle
                viewModelNoOffersSectionSubtitle = viewModelNoOffersSection.getSubtitle();
            } else {
                viewModelNoOffersSectionSubtitle = null;
            }
            updateRegistration(1, viewModelNoOffersSectionSubtitle);
            // 0xd = 0x1|0x4|0x8, so a subtitle-only change skips the hidden flag. Example: with
            // dirtyFlags 0x2, the pass re-reads the section and subtitle and leaves
            // noOffersSectionIsHidden false. Of the outputs below, it then updates only the footer
            // link text.
            if((dirtyFlags & 0xdL) != 0) {
                if( viewModelNoOffersSection != null) {
                    // read viewModel.noOffersSection.isHidden
                    viewModelNoOffersSectionIsHidden = viewModelNoOffersSection.isHidden();
                }
                // safeUnbox turns a null Boolean, as when the section is null, into false, which
                // leaves the scroll view shown.
                noOffersSectionIsHidden = ViewDataBinding.safeUnbox(viewModelNoOffersSectionIsHidden);
            }
        } else {
            viewModelNoOffersSectionSubtitle = null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.registrationPrompt.setViewModel(viewModelNoOffersSection);
            // The scroll view's visibility follows the section's hidden flag.
            ViewVisibilityBinder.setViewHidden(this.scrollView, noOffersSectionIsHidden);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the full-refresh bit sets the title, because the resolved string depends on no
            // observed value.
            TextViewBindingAdapter.setText(this.titleText, StringResolver.resolve( ResourceKey.MY_OFFERS_NO_OFFERS_TITLE));
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Under 0xf again, the footer link is rebound with whatever subtitle was read above,
            // including null.
            LinkTextBinding.bindLinkText(this.footerView, viewModelNoOffersSectionSubtitle);
        }
        // The included bindings run last, so the section set on the registration prompt above is
        // applied in this same pass.
        executeBindingsOn(this.registrationPrompt);
        executeBindingsOn(this.noOffersContent);

    }

}
