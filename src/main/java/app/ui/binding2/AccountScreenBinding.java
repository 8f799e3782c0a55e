/*
 * Concrete binding for the account screen. It locates 27 views and included layouts in one pass,
 * hands them to the ActivityProfileBinding base, and drives five nested child bindings. Changes
 * that those children report set bits in pendingFlags, and invalidateAll sets a separate
 * full-refresh bit. executeBindings copies and clears the flags under the object lock before
 * acting on them. On a full refresh it writes four resolved strings into text views; on every pass
 * it then runs each child's pending bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import app.resources4.ViewIds;
import com.norvabex.android.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.RoundedButtonView;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import strings.StringResolver;

public class AccountScreenBinding extends ActivityProfileBinding {

    /**
     * Declares where included layouts are inflated. View slot 2 holds three includes that take
     * binding slots 9 to 11, and slot 3 holds two that take slots 7 and 8. The 27 matches the slot
     * count given to mapBindings.
     */
    private static final IncludedLayouts INCLUDES;
    static {
        INCLUDES = new IncludedLayouts(27);
        INCLUDES.setIncludes(2, new String[] {"view_account_communication", "view_account_inspire_communication", "view_close_account_section"}, new int[] {9, 10, 11}, new int[] {ResourceIds.view_account_communication, ResourceIds.view_account_inspire_communication, ResourceIds.view_close_account_section});
        INCLUDES.setIncludes(3, new String[] {"view_account_credentials", "view_account_personal_informations"}, new int[] {7, 8}, new int[] {ResourceIds.view_account_credentials, ResourceIds.view_account_personal_informations});
    }

    /**
     * Maps plain view ids to array slots 12 to 26, so mapBindings puts those views where the
     * private constructor reads them. For example, the progress bar lands in slot 14, which is
     * cast to AccessibleMaterialProgressBar.
     */
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ResourceIdBlockA.appBar, 12);
        VIEW_IDS.put(R.id.backButton, 13);
        VIEW_IDS.put(ViewIds.progressBar, 14);
        VIEW_IDS.put(ViewIds.bannerImage, 15);
        VIEW_IDS.put(ResourceIdBlockA.root, 16);
        VIEW_IDS.put(R.id.captionText, 17);
        VIEW_IDS.put(R.id.bannerText, 18);
        VIEW_IDS.put(R.id.bannerLayout, 19);
        VIEW_IDS.put(R.id.bannerLogo, 20);
        VIEW_IDS.put(R.id.backgroundBanner, 21);
        VIEW_IDS.put(R.id.buttonsLayout, 22);
        VIEW_IDS.put(R.id.detailsLayout, 23);
        VIEW_IDS.put(R.id.bottomSheet, 24);
        VIEW_IDS.put(R.id.footerContainer, 25);
        VIEW_IDS.put(R.id.coordinatorLayout, 26);
    }
    /**
     * Taken from slot 2, the view that hosts the three includes at slots 9 to 11.
     */
    private final LinearLayout footerContainer;

    /**
     * Dirty bits: 0x1 to 0x10 mark a change reported by local fields 0 to 4, and 0x20 requests a
     * full refresh. Starting at -1 sets every bit, so the binding reports pending work until its
     * first executeBindings.
     */
    private long pendingFlags = -1L;

    public AccountScreenBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 27, INCLUDES, VIEW_IDS));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id the base class registered, casting to that field's
        // type. An unknown id returns false, so the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onCloseAccountChanged((CloseAccountModel) object, fieldId);
            case 1 :
                return onCommunicationChanged((LoadingSpinnerBinding) object, fieldId);
            case 2 :
                return onInspireCommunicationChanged((FormFieldsBinding) object, fieldId);
            case 3 :
                return onCredentialsChanged((ViewCloseAccountSectionBinding) object, fieldId);
            case 4 :
                return onPersonalInfoChanged((PasswordFormBinding) object, fieldId);
        }
        return false;
    }

    private boolean onCloseAccountChanged(CloseAccountModel closeAccount, int fieldId) {
        // Only fieldId 0, the whole-object change signal, marks this field dirty and returns true
        // to request a rebind. Any other property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCommunicationChanged(LoadingSpinnerBinding communication, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onInspireCommunicationChanged(FormFieldsBinding inspireCommunication, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCredentialsChanged(ViewCloseAccountSectionBinding credentials, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onPersonalInfoChanged(PasswordFormBinding personalInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops any child-change bits. The 0x20 refresh bit is
            // the only flag executeBindings acts on itself.
            pendingFlags = 0x20L;
        }
        // Each child is invalidated too, so it rebinds in full when the parent later runs
        // executeBindingsOn for it.
        buttonsView.invalidateAll();
        bannerView.invalidateAll();
        headerView.invalidateAll();
        sectionView.invalidateAll();
        infoView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then asks each of the five children.
            // Pending work in any child keeps the whole screen dirty.
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (buttonsView.hasPendingBindings()) {
            return true;
        }
        if (bannerView.hasPendingBindings()) {
            return true;
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (sectionView.hasPendingBindings()) {
            return true;
        }
        if (infoView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change reported while binding runs
            // sets fresh bits for the next pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        // Example: after invalidateAll the copy is 0x20, and 0x20 & 0x20 is nonzero, so the four
        // texts are set. A child-only change such as 0x4 skips this block.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, StringResolver.resolve(ResourceKey.MORE_INFO_NO_CARD_NUMBER));
            TextViewBindingAdapter.setText(errorText, StringResolver.resolve(ResourceKey.ERROR_UNKNOWN_ERROR));
            TextViewBindingAdapter.setText(priceText, StringResolver.resolve(ResourceKey.SAQ_INSPIRE_TITLE));
            TextViewBindingAdapter.setText(linkText, StringResolver.resolve(ResourceKey.MORE_INFO_CARD_LOST_LINK));
        }
        // Runs every child's pending bindings on each pass, whatever the parent's flags were.
        ViewDataBinding.executeBindingsOn(buttonsView);
        ViewDataBinding.executeBindingsOn(bannerView);
        ViewDataBinding.executeBindingsOn(headerView);
        ViewDataBinding.executeBindingsOn(sectionView);
        ViewDataBinding.executeBindingsOn(infoView);
    }

    /**
     * Taken from slot 1 by the private constructor; it receives the unknown-error text on each
     * full refresh.
     */
    private final TextView errorText;

    private AccountScreenBinding(DataBindingComponent component, View view, Object[] bindingValues) {
        // The 5 is the number of observed local fields, matching the five onFieldChange cases. The
        // other arguments are slots of the mapped array, cast and passed in the base constructor's
        // parameter order rather than slot order.
        super(component, view, 5
            , (ScrollView) bindingValues[16]
            , (AppBarLayout) bindingValues[12]
            , (RoundedButtonView) bindingValues[25]
            , (ImageView) bindingValues[19]
            , (ConstraintLayout) bindingValues[20]
            , (ConstraintLayout) bindingValues[21]
            , (TextView) bindingValues[22]
            , (ConstraintLayout) bindingValues[17]
            , (TextView) bindingValues[5]
            , (LinearLayout) bindingValues[23]
            , (AccessibleMaterialProgressBar) bindingValues[14]
            , (CardView) bindingValues[18]
            , (ConstraintLayout) bindingValues[0]
            , (TextView) bindingValues[4]
            , (ViewCloseAccountSectionBinding) bindingValues[11]
            , (PasswordFormBinding) bindingValues[7]
            , (LinearLayout) bindingValues[15]
            , (LinearLayout) bindingValues[3]
            , (LoadingSpinnerBinding) bindingValues[10]
            , (FormFieldsBinding) bindingValues[8]
            , (ConstraintLayout) bindingValues[24]
            , (CloseAccountModel) bindingValues[9]
            , (CoordinatorLayout) bindingValues[26]
            , (ToolbarView) bindingValues[13]
            , (UnderlinedTextView) bindingValues[6]
            );
        // Clears the binding tags that mapBindings used to find these views, now that references
        // are held.
        subtitleText.setTag(null);
        errorText = (TextView) bindingValues[1];
        errorText.setTag(null);
        footerContainer = (LinearLayout) bindingValues[2];
        footerContainer.setTag(null);
        actionsLayout.setTag(null);
        priceText.setTag(null);
        // Links each child binding to this one, so a rebind that a child requests is routed
        // through this parent.
        setContainedBinding(infoView);
        setContainedBinding(buttonsView);
        detailsLayout.setTag(null);
        setContainedBinding(sectionView);
        setContainedBinding(bannerView);
        setContainedBinding(headerView);
        linkText.setTag(null);
        // Tags the root with this binding; invalidateAll then schedules the first full refresh.
        setRootTag(view);
        invalidateAll();
    }
}
