/*
 * Binds a RecipeScreenBase to a layout spread over several root views, with a button and six
 * included rows built from one row layout. Setting the view model, or a change in one of its
 * observed children, sets a dirty bit and requests a rebind. executeBindings snapshots and clears
 * the bits, re-reads the pairings button, servings, cooking time and preparation time values those
 * bits point to, and hands each value to a pair of rows or to the button. It then flushes all six
 * rows. Each child value is re-registered when read, so its own changes return through
 * onFieldChange.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ButtonHolder;
import app.ids2.LayoutIds;
import app.row.RowModel;
import app.ui.form.LabelPair;
import recipe.RecipeScreenBase;

public class PrepInfoListBinding extends RecipePrepingInfoViewBinding {

    /**
     * Nine slots: 0 holds the constraint layout, 1 the linear layout, 2 the button, and 3 to 8 the
     * six included rows.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts =
            new ViewDataBinding.IncludedLayouts(9);
    private static final android.util.SparseIntArray includeViewIds;
    static {
        // Slot 0 hosts three copies of the same included layout, filled into slots 3, 4 and 5;
        // entries are matched by position across the name, slot and layout-id arrays.
        String[] inRecipe_Vertical_Preping_Info_View = {"recipe_vertical_preping_info_view", "recipe_vertical_preping_info_view", "recipe_vertical_preping_info_view"};
        int[] inRecipe_Vertical_Preping_Info_ViewInc = {3, 4, 5};
    	int[] inRecipe_Vertical_Preping_Info_ViewLyt = {LayoutIds.recipe_vertical_preping_info_view, LayoutIds.recipe_vertical_preping_info_view, LayoutIds.recipe_vertical_preping_info_view};
        includedLayouts.setIncludes(0, inRecipe_Vertical_Preping_Info_View, inRecipe_Vertical_Preping_Info_ViewInc, inRecipe_Vertical_Preping_Info_ViewLyt);
        // Slot 1, the linear layout, hosts three more copies, placed in slots 6, 7 and 8.
        String[] inRecipe_Vertical_Preping_Info_View0 = {"recipe_vertical_preping_info_view", "recipe_vertical_preping_info_view", "recipe_vertical_preping_info_view"};
        int[] inRecipe_Vertical_Preping_Info_View0Inc = {6, 7, 8};
    	int[] inRecipe_Vertical_Preping_Info_View0Lyt = {LayoutIds.recipe_vertical_preping_info_view, LayoutIds.recipe_vertical_preping_info_view, LayoutIds.recipe_vertical_preping_info_view};
        includedLayouts.setIncludes(1, inRecipe_Vertical_Preping_Info_View0, inRecipe_Vertical_Preping_Info_View0Inc, inRecipe_Vertical_Preping_Info_View0Lyt);
    // No view is looked up by id alone, so the id map stays null.
    includeViewIds = null;
    }

    /**
     * Accepts several root views; mapBindings searches all of them to fill the nine slots.
     */
    public PrepInfoListBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 9, includedLayouts, includeViewIds));
    }

    private PrepInfoListBinding(DataBindingComponent bindingComponent, View[] roots,
                               Object[] bindings) {
        // The base binding receives only roots[0] as its root, with 11 observed local fields, ids
        // 0 to 10. The row casts take slots in the order 4, 7, 3, 6, 5, 8, so the base's row
        // parameters do not follow ascending slot order.
        super(bindingComponent, roots[0], 11
        , (ConstraintLayout) bindings[0]
        , (CheckoutRowBinding) bindings[4]
        , (CheckoutRowBinding) bindings[7]
        , (CheckoutRowBinding) bindings[3]
        , (CheckoutRowBinding) bindings[6]
        , (CheckoutRowBinding) bindings[5]
        , (CheckoutRowBinding) bindings[8]
        , (Button) bindings[2]
        , (LinearLayout) bindings[1]
        );
        // Tagged views have their tag reset once they are held in the bindings array.
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedRowA);
        setContainedBinding(this.includedRowB);
        setContainedBinding(this.includedRowC);
        setContainedBinding(this.includedRowD);
        setContainedBinding(this.includedRowE);
        setContainedBinding(this.includedRowF);
        this.checkoutButton.setTag(null);
        this.buttonContainer.setTag(null);
        // Stores this binding on every root view, not only on the first.
        setRootTag(roots);
        invalidateAll();
    }
    // fields
    private long dirtyFlags = -1L;
    /**
     * Every handler below reacts only to fieldId 0, setting its bit under the lock and returning
     * true; other field ids mark nothing and return false.
     */
    private boolean onFirstInfoChanged(CheckoutRowBinding FirstInfo, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onSecondInfoChanged(CheckoutRowBinding SecondInfo, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onThirdInfoChanged(CheckoutRowBinding ThirdInfo, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onFourthInfoChanged(CheckoutRowBinding FourthInfo, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onFifthInfoChanged(CheckoutRowBinding FifthInfo, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onSixthInfoChanged(CheckoutRowBinding SixthInfo, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onPrepViewModelChanged(RecipeScreenBase PrepViewModel, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onCurrentStepChanged(LabelPair CurrentStep, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onNextStepChanged(LabelPair NextStep, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onPrevStepChanged(LabelPair PrevStep, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onTitleChanged(RowModel Title, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        }
        return false;
    }
    /**
     * Returns true on any own dirty bit, otherwise on the first of the six rows that still has
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        if (includedRowC.hasPendingBindings()) {
            return true;
        }
        if (includedRowA.hasPendingBindings()) {
            return true;
        }
        if (includedRowE.hasPendingBindings()) {
            return true;
        }
        if (includedRowD.hasPendingBindings()) {
            return true;
        }
        if (includedRowB.hasPendingBindings()) {
            return true;
        }
        if (includedRowF.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x800, which every mask in executeBindings contains, so the next
     * pass re-reads all four model values and rebinds every row and the button; the six rows are
     * also invalidated first.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x800L;
        }
        includedRowC.invalidateAll();
        includedRowA.invalidateAll();
        includedRowE.invalidateAll();
        includedRowD.invalidateAll();
        includedRowB.invalidateAll();
        includedRowF.invalidateAll();
        requestRebind();
    }

    /**
     * Maps local field ids 0 to 10 to handlers. Ids 0, 3, 5 and 9 hold the objects registered in
     * executeBindings, 8 holds the view model, and the remaining ids are typed as row bindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onTitleChanged((RowModel) object, fieldId);
        case 1 :
            return onFirstInfoChanged((CheckoutRowBinding) object, fieldId);
        case 2 :
            return onFifthInfoChanged((CheckoutRowBinding) object, fieldId);
        case 3 :
            return onPrevStepChanged((LabelPair) object, fieldId);
        case 4 :
            return onSecondInfoChanged((CheckoutRowBinding) object, fieldId);
        case 5 :
            return onCurrentStepChanged((LabelPair) object, fieldId);
        case 6 :
            return onThirdInfoChanged((CheckoutRowBinding) object, fieldId);
        case 7 :
            return onFourthInfoChanged((CheckoutRowBinding) object, fieldId);
        case 8 :
            return onPrepViewModelChanged((RecipeScreenBase) object, fieldId);
        case 9 :
            return onNextStepChanged((LabelPair) object, fieldId);
        case 10 :
            return onSixthInfoChanged((CheckoutRowBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Accepts only variable id 7, as the view model; it must be a RecipeScreenBase or the cast
     * throws, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId , Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((RecipeScreenBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Observes the new model under local field 8, marks 0x100 and notifies property 7. Every read
     * mask includes 0x100, so one call refreshes all four values.
     */
    @Override
    public void setViewModel(RecipeScreenBase PrepViewModel) {
        updateRegistration(8, PrepViewModel);
           this.mViewModel = PrepViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Executes the data binding's business logic
     */
    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so changes that arrive during the pass
        // set bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    // localize variables for thread safety
        // viewModel
        RecipeScreenBase viewModel = this.mViewModel;
        // viewModel.getTitle()
        RowModel viewModelTitleGetViewModel = null;
        // viewModel.getPrevStep()
        LabelPair viewModelPrevStepGetViewModel = null;
        // viewModel.getCurrentStep()
        LabelPair viewModelCurrentStepGetViewModel = null;
        // viewModel.getNextStep()
        LabelPair viewModelNextStepGetViewModel = null;

        // 0xb29 combines the full rebind, the view model and the four observed values. The
        // row-binding bits are absent, so a row reporting a change only leads to the flushes at
        // the end.
        if ((dirtyFlags & 0xb29L) != 0) {


            // Example: the servings object changes and onPrevStepChanged sets 0x8. 0x8 & 0xb29
            // passes and 0x8 & 0x908 re-reads servings, while 0x8 & 0x901, 0x920 and 0xb00 are
            // zero, so only rows E and F get a new value.
            if ((dirtyFlags & 0x901L) != 0) {

                    // read viewModel.getSuggestedPairingsButton()
                    viewModelTitleGetViewModel = viewModel != null ? viewModel.getSuggestedPairingsButton() : null;
                    // Re-registering moves the observer to the object now returned; with a null
                    // model, null is registered and the button is bound with null.
                    updateRegistration(0, viewModelTitleGetViewModel);
            }
            if ((dirtyFlags & 0x908L) != 0) {

                    // read viewModel.getRecipeServings()
                    viewModelPrevStepGetViewModel = viewModel != null ? viewModel.getRecipeServings() : null;
                    updateRegistration(3, viewModelPrevStepGetViewModel);
            }
            if ((dirtyFlags & 0x920L) != 0) {

                    // read viewModel.getRecipeCookingTime()
                    viewModelCurrentStepGetViewModel = viewModel != null ? viewModel.getRecipeCookingTime() : null;
                    updateRegistration(5, viewModelCurrentStepGetViewModel);
            }
            if ((dirtyFlags & 0xb00L) != 0) {

                    // read viewModel.getRecipePreparationTime()
                    viewModelNextStepGetViewModel = viewModel != null ? viewModel.getRecipePreparationTime() : null;
                    updateRegistration(9, viewModelNextStepGetViewModel);
            }
        }
        // Each value feeds two rows: cooking time goes to rows A and B, preparation time to C and
        // D, and servings to E and F.
        if ((dirtyFlags & 0x920L) != 0) {

                this.includedRowA.setInfo(viewModelCurrentStepGetViewModel);
                this.includedRowB.setInfo(viewModelCurrentStepGetViewModel);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

                this.includedRowC.setInfo(viewModelNextStepGetViewModel);
                this.includedRowD.setInfo(viewModelNextStepGetViewModel);
        }
        if ((dirtyFlags & 0x908L) != 0) {

                this.includedRowE.setInfo(viewModelPrevStepGetViewModel);
                this.includedRowF.setInfo(viewModelPrevStepGetViewModel);
        }
        if ((dirtyFlags & 0x901L) != 0) {

                ButtonHolder.bindSelectableButton(this.checkoutButton, viewModelTitleGetViewModel);
        }
        // Rows are flushed after their info was set above, so the new values apply in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.includedRowC);
        ViewDataBinding.executeBindingsOn(this.includedRowA);
        ViewDataBinding.executeBindingsOn(this.includedRowE);
        ViewDataBinding.executeBindingsOn(this.includedRowD);
        ViewDataBinding.executeBindingsOn(this.includedRowB);
        ViewDataBinding.executeBindingsOn(this.includedRowF);
    }
}
