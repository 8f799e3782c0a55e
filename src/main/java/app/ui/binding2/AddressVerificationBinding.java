/*
 * Binds an address-verification screen built on a toolbar layout with two included layouts: a
 * content section driven by an AddressBlockBase state, and a bottom loading-button bar driven by
 * that state's footer. Setting the state registers it for change tracking in slot 1 and marks bit
 * 0x2. Observed changes in the footer (slot 0) and in the content binding (slot 2) mark bits 0x1
 * and 0x4 through onFieldChange. executeBindings takes and clears the dirty bits under the lock,
 * pushes the footer and the state into the child bindings as the bits require, and then runs the
 * children's own pending bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.address2.AddressBlockBase;
import app.resources4.ResourceIds;
import app.ui.form.ActionButtonModel;
import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

public class AddressVerificationBinding extends ToolbarLayoutBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Five binding slots: 0 is the root FrameLayout, 1 and 2 are the two included layouts
        // named below, and 3 and 4 are the app bar and toolbar found by id.
        includes = new IncludedLayouts(5);
        // Declares that the view at slot 0 hosts both includes, mapping each layout name to slot 1
        // or 2 and to its layout resource.
        includes.setIncludes(0, new String[] {"view_address_verification_content", "view_checkout_bottom_loading_bar"}, new int[] {1, 2}, new int[] {ResourceIds.view_address_verification_content, ResourceIds.view_checkout_bottom_loading_bar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.address_verification_app_bar, 3);
        viewIds.put(R.id.address_verification_toolbar, 4);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 8. Bits:
     * 0x1 footer changed, 0x2 state changed, 0x4 content binding changed, 0x8 full refresh.
     */
    private long dirtyFlags = -1;

    public AddressVerificationBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a five-entry array indexed by the slots declared in the
        // static block, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private AddressVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three observed slots, 0 to 2, handled in
        // onFieldChange.
        super(bindingComponent,
                root, 3

                , (AppBarLayout) bindings[3]

                , (FrameLayout) bindings[0]

                , (ToolbarView) bindings[4]

                , (RecipeErrorBinding) bindings[1]

        );
        this.addressVerificationContent = (LoadingButtonBinding) bindings[2];
        setContainedBinding(addressVerificationContent);

        this.container.setTag(null);
        setContainedBinding(content);
        setRootTag(root);
         // Must come after both child bindings are assigned, because invalidateAll calls into
         // content and addressVerificationContent.
         invalidateAll();
    }


    @Nullable
    private final LoadingButtonBinding addressVerificationContent;

    /**
     * Reports work if its own bits remain or either child binding still has work; its own bits are
     * read under the same lock the writers use.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        if (addressVerificationContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll(){
        synchronized(this) {
            // 8 is the full-refresh bit and falls inside both masks tested in executeBindings, so
            // the next pass rebinds the footer and the content state.
            dirtyFlags = 8;
        }
        content.invalidateAll();
        addressVerificationContent.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ActionButtonModel) object, fieldId);
            case 1 :
                return onPageModelChanged((AddressBlockBase) object, fieldId);
            case 2 :
                return onVerificationChanged((RecipeErrorBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 sets a bit; any other id returns false and leaves the flags untouched. The
     * two handlers below follow the same rule for bits 0x2 and 0x4.
     */
    private boolean onLoadingChanged(ActionButtonModel Loading, int fieldId) {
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

    private boolean onPageModelChanged(AddressBlockBase PageModel, int fieldId) {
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

    private boolean onVerificationChanged(RecipeErrorBinding Verification, int fieldId) {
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
        	// Only variable id 7 is accepted; any other id returns false without storing anything.
        	case 7: {
                setState((AddressBlockBase) variable);
                return true;
            }
        }
        return false;
    }


    @Override
    public void setState(@Nullable AddressBlockBase State) {
        // Moves the slot-1 listener from the previous state to the new one, so later changes to it
        // reach onPageModelChanged.
        updateRegistration(1, State);
        this.state = State;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddressBlockBase pageState = this.state;
        ActionButtonModel pageModelFooter;
        // 0xb = 0x1|0x2|0x8: a footer change, a new state or a full refresh re-reads the footer. A
        // content-binding change (0x4) alone skips this step.
        if ((dirtyFlags & 0xbL) != 0) {
            if (pageState != null) {
                // read state.footer
                pageModelFooter = pageState.getFooter();
            } else {
                pageModelFooter = null;
            }
            // Re-registers slot 0 on the footer now in use, so replacing or clearing the state
            // also drops the listener on the old footer.
            updateRegistration(0, pageModelFooter);
        } else {
            pageModelFooter = null;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            addressVerificationContent.setViewModel(pageModelFooter);
        }
        // 0xa = 0x2|0x8: only a new state or a full refresh pushes the state into content. A
        // footer change alone does not.
        if ((dirtyFlags & 0xaL) != 0) {
            content.setRecipeState(pageState);
        }
        // The child bindings then run whatever they have pending, including work set off by the
        // setters above.
        executeBindingsOn(content);
        executeBindingsOn(addressVerificationContent);
    }

}
