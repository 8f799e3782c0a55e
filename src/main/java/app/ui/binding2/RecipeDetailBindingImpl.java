/*
 * Ties a recipe screen model to the views and included sub-layouts of a recipe detail page. The
 * setter and the change callbacks set bits in one shared dirtyFlags mask and ask for a rebind.
 * executeBindings then takes that mask, re-reads only the model parts whose bits are set, pushes
 * them into views and child bindings, and finally runs the child bindings' own passes. Every
 * access to dirtyFlags happens under a lock on this object, so flags set while binding is in
 * progress are kept for the next pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.ErrorPageView;
import com.norvabex.android.common.view.SaqNestedScrollView;

import app.dialog.DialogModel;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import app.binding2.ImageViewBinderHelper;
import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBinding;
import app.ui.form.ImageItemBase;
import item.ItemModel;
import recipe.RecipeScreenBase;
import androidx.databinding.adapters.TextViewBindingAdapter;
import textview.TextModel;

public class RecipeDetailBindingImpl extends ErrorPageBinding {

    /**
     * Describes which sub-layouts are inflated inside which views, so mapBindings can create their
     * bindings and place them into the shared bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; mapBindings fills these four slots by id
     * lookup.
     */
    private static final SparseIntArray sViewsWithIds;
    // layouts included at binding indices, and ids of views bound without a tag
    static {
        // The size 19 matches the bindings array size passed to mapBindings in the public
        // constructor, so every include slot used below (10 to 14) fits.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The layout included inside the view at slot 1 (bottomContainer) gets its binding stored
        // at slot 14, which the constructor reads as includedPlaceholder.
        sIncludes.setIncludes(
            1,
            new String[] {"recipe_detail_placeholder"},
            new int[] {14},
            new int[] {ResourceIds.recipe_detail_placeholder});
        // The view at slot 5 hosts two different includes, whose bindings land in slots 10 and 13.
        sIncludes.setIncludes(
            5,
            new String[] {"recipe_preping_info_view", "view_recipe_ingredient_missing"},
            new int[] {10, 13},
            new int[] {ResourceIds.recipe_preping_info_view, ResourceIds.view_recipe_ingredient_missing});
        // The same tab layout is included twice inside the view at slot 6, giving two separate
        // bindings in slots 11 and 12.
        sIncludes.setIncludes(
            6,
            new String[] {"recipe_tab_view", "recipe_tab_view"},
            new int[] {11, 12},
            new int[] {ResourceIds.recipe_tab_view, ResourceIds.recipe_tab_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdBlockA.scrollView, 15);
        sViewsWithIds.put(ResourceIdBlockA.guideline, 16);
        sViewsWithIds.put(ResourceIdBlockA.frameLayout, 17);
        sViewsWithIds.put(ResourceIdBlockA.separator, 18);
    }
    // views
    private final ConstraintLayout topContainer;
    /**
     * Taken from slot 1 and the parent of the placeholder include.
     */
    private final ConstraintLayout bottomContainer;
    /**
     * Child binding from slot 14; it receives the loading model through setViewModel when bits
     * 0x29000 are dirty.
     */
    private final LayoutBinding includedPlaceholder;
    /**
     * Child binding from slot 13 and the include of the second layout in the view at slot 5.
     */
    private final BaseTextFrameBinding prepingInfoBinding;

    // ViewDataBinding methods
    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock because change callbacks may set them from another
        // thread.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any contained binding also counts, since executeBindings ends by
        // running each of them.
        if (recipeTabs.hasPendingBindings()) {
            return true;
        }
        if (secondSection.hasPendingBindings()) {
            return true;
        }
        if (thirdSection.hasPendingBindings()) {
            return true;
        }
        if (prepingInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (includedPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x20000 is part of every mask tested in executeBindings, so this single bit
                // makes the next pass re-read and re-apply everything.
                dirtyFlags = 0x20000L;
        }
        recipeTabs.invalidateAll();
        secondSection.invalidateAll();
        thirdSection.invalidateAll();
        prepingInfoBinding.invalidateAll();
        includedPlaceholder.invalidateAll();
        // Marking alone does not refresh the views; this schedules the pass that calls
        // executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number matches the slot given to updateRegistration for that object, and any
        // unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRecipeState((WebViewBinding) object, fieldId);
            case 1 :
                return onChangeIngredients((ImageItemBase) object, fieldId);
            case 2 :
                return onChangeImageUrl((TextModel) object, fieldId);
            case 3 :
                return onChangeDescriptionText((TextModel) object, fieldId);
            case 4 :
                return onChangeTitleUrl((TextModel) object, fieldId);
            case 5 :
                return onChangeSummaryState((WebViewBinding) object, fieldId);
            case 6 :
                return onChangeTabState((WebViewBinding) object, fieldId);
            case 7 :
                return onChangeRecipeStatus((RecipePrepingInfoViewBinding) object, fieldId);
            case 8 :
                return onChangeTimeText((TextModel) object, fieldId);
            case 9 :
                return onChangeIngredientState((WebViewBinding) object, fieldId);
            case 10 :
                return onChangeSubtitleText((TextModel) object, fieldId);
            case 11 :
                return onChangePrepingInfo((BaseTextFrameBinding) object, fieldId);
            case 12 :
                return onChangeInfoText((ItemModel) object, fieldId);
            case 13 :
                return onChangeTitleText((ItemModel) object, fieldId);
            case 14 :
                return onChangeHeaderText((TextModel) object, fieldId);
            case 15 :
                return onChangeDetailModel((RecipeScreenBase) object, fieldId);
            case 16 :
                return onChangeTabModel((DialogModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler reacts only to field id 0, sets its own bit and returns true so the
     * framework requests a rebind; any other field id is ignored and returns false.
     */
    private boolean onChangeRecipeState(WebViewBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bits 0x1, 0x20, 0x40, 0x80, 0x200 and 0x800 come from the included bindings;
                    // none is in the mask 0x3f51e, so they lead to a rebind but to no re-read of
                    // model parts here.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecipeStatus(RecipePrepingInfoViewBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabState(WebViewBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIngredientState(WebViewBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryState(WebViewBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses the same bit 0x8000 that setViewState sets, so a change inside the screen model and the
     * swap of the whole model trigger the same re-reads.
     */
    private boolean onChangeDetailModel(RecipeScreenBase object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabModel(DialogModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(ItemModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(TextModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoText(ItemModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIngredients(ImageItemBase object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescriptionText(TextModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderText(TextModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeText(TextModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageUrl(TextModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleUrl(TextModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrepingInfo(BaseTextFrameBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is known to this layout; for any other id the method returns false so
        // the caller can tell the variable is not here.
        if (7 == variableId) {
            setViewState((RecipeScreenBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(RecipeScreenBase ViewState) {
        // Moves the listener in slot 15 to the new model, so later changes inside it arrive
        // through onChangeDetailModel.
        updateRegistration(15, ViewState);
        mViewState = ViewState;
        synchronized(this) {
            // Bit 0x8000 appears in every mask below, so a new model causes all parts read from it
            // to be fetched again.
            dirtyFlags |= 0x8000L;
        }
        // Reports the change with the same id that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and clearing them in one locked step means a change reported during
        // this pass sets fresh bits and is handled in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecipeScreenBase viewState = mViewState;
        ImageItemBase ingredients;
        TextModel imageUrl;
        TextModel descriptionText;
        String titleUrlTextText;
        TextModel timeText;
        String subtitleTextText;
        ItemModel infoText;
        ItemModel titleText;
        TextModel headerText;
        DialogModel tabModel;

        // 0x3f51e is the union of all bits the read blocks below test, so when only bits from
        // included bindings are set, no model part is fetched.
        if (((0x3f51eL & dirtyFlags) != 0)) {
            // Each block combines 0x20000 (invalidate all), 0x8000 (new or changed screen model)
            // and the bit of its own part. For example, if only the recipe name model changed, the
            // flags hold 0x4000, only the 0x2c000 block runs, and the other locals stay null but
            // are never applied because their apply masks do not match.
            if ((dirtyFlags & 0x28002L) != 0) {
                if (viewState != null) {
                    ingredients = viewState.getRecipeImage();
                } else {
                    ingredients = null;
                }
                // Re-registering in slot 1 moves the change listener to the current image item, or
                // drops it when the value is null.
                updateRegistration(1, ingredients);
            } else {
                ingredients = null;
            }
            if ((dirtyFlags & 0x28004L) != 0) {
                if (viewState != null) {
                    imageUrl = viewState.getRecipePreparationSteps();
                } else {
                    imageUrl = null;
                }
                updateRegistration(2, imageUrl);
            } else {
                imageUrl = null;
            }
            if ((dirtyFlags & 0x28008L) != 0) {
                if (viewState != null) {
                    descriptionText = viewState.getIngredientTabLabel();
                } else {
                    descriptionText = null;
                }
                updateRegistration(3, descriptionText);
            } else {
                descriptionText = null;
            }
            if ((dirtyFlags & 0x28010L) != 0) {
                TextModel titleUrl;
                if (viewState != null) {
                    titleUrl = viewState.getRecipeIngredients();
                } else {
                    titleUrl = null;
                }
                updateRegistration(4, titleUrl);
                // Only the plain text string is kept; a missing model or text gives null, which is
                // then set on footerText.
                if (titleUrl != null) {
                    titleUrlTextText = titleUrl.getText();
                } else {
                    titleUrlTextText = null;
                }
            } else {
                titleUrlTextText = null;
            }
            if ((dirtyFlags & 0x28100L) != 0) {
                if (viewState != null) {
                    timeText = viewState.getStepTabLabel();
                } else {
                    timeText = null;
                }
                updateRegistration(8, timeText);
            } else {
                timeText = null;
            }
            if ((dirtyFlags & 0x28400L) != 0) {
                TextModel subtitleText;
                if (viewState != null) {
                    subtitleText = viewState.getRecipeType();
                } else {
                    subtitleText = null;
                }
                updateRegistration(10, subtitleText);
                if (subtitleText != null) {
                    subtitleTextText = subtitleText.getText();
                } else {
                    subtitleTextText = null;
                }
            } else {
                subtitleTextText = null;
            }
            if ((dirtyFlags & 0x29000L) != 0) {
                if (viewState != null) {
                    infoText = viewState.getLoading();
                } else {
                    infoText = null;
                }
                updateRegistration(12, infoText);
            } else {
                infoText = null;
            }
            if ((dirtyFlags & 0x2a000L) != 0) {
                if (viewState != null) {
                    titleText = viewState.getIngredientAndStepDetailComponent();
                } else {
                    titleText = null;
                }
                updateRegistration(13, titleText);
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x2c000L) != 0) {
                if (viewState != null) {
                    headerText = viewState.getRecipeName();
                } else {
                    headerText = null;
                }
                updateRegistration(14, headerText);
            } else {
                headerText = null;
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                // The error page model is re-read when bit 0x10000 is set as well as on a new
                // screen model.
                tabModel = viewState != null ? viewState.getErrorPage() : null;
                updateRegistration(16, tabModel);
            } else {
                tabModel = null;
            }
        } else {
            // No read bit is set, so every local stays null; the apply steps below test the same
            // masks and are skipped too.
            imageUrl = null;
            descriptionText = null;
            ingredients = null;
            titleUrlTextText = null;
            timeText = null;
            subtitleTextText = null;
            infoText = null;
            titleText = null;
            headerText = null;
            tabModel = null;
        }
        // Each apply step uses the same mask as the read step for its value, so a view only
        // receives a value fetched in this pass.
        if ((dirtyFlags & 0x38000L) != 0) {
            errorPage.setViewModel(tabModel);
        }
        if ((dirtyFlags & 0x29000L) != 0) {
            includedPlaceholder.setViewModel(infoText);
        }
        if ((dirtyFlags & 0x2a000L) != 0) {
            prepingInfoBinding.setItem(titleText);
            // The same item model goes to the child binding and to both text views; for footerText
            // this runs before the text is set from the ingredient model further down.
            ViewBinding.bind(detailText, titleText);
            ViewBinding.bind(footerText, titleText);
        }
        if ((dirtyFlags & 0x28000L) != 0) {
            recipeTabs.setViewModel(viewState);
        }
        if ((dirtyFlags & 0x28002L) != 0) {
            // Runs on bit 0x2 alone as well, so replacing just the image item updates the image
            // without touching the other views.
            ImageViewBinderHelper.bind(imageView, ingredients);
        }
        if ((dirtyFlags & 0x2c000L) != 0) {
            TextViewBinderHelper.bind(this.titleText, headerText);
        }
        if ((dirtyFlags & 0x28008L) != 0) {
            secondSection.setViewModel(descriptionText);
        }
        if ((dirtyFlags & 0x28400L) != 0) {
            // detailText receives the recipe type string, which may be null when the model or its
            // text is missing.
            TextViewBindingAdapter.setText(detailText, subtitleTextText);
        }
        if ((dirtyFlags & 0x28100L) != 0) {
            thirdSection.setViewModel(timeText);
        }
        if ((dirtyFlags & 0x28010L) != 0) {
            TextViewBindingAdapter.setText(footerText, titleUrlTextText);
        }
        if ((dirtyFlags & 0x28004L) != 0) {
            TextViewBinderHelper.bind(priceText, imageUrl);
        }
        // Child bindings run last, after the values pushed into them above, so their own views
        // reflect this pass.
        ViewDataBinding.executeBindingsOn(recipeTabs);
        ViewDataBinding.executeBindingsOn(secondSection);
        ViewDataBinding.executeBindingsOn(thirdSection);
        ViewDataBinding.executeBindingsOn(prepingInfoBinding);
        ViewDataBinding.executeBindingsOn(includedPlaceholder);
    }
    // dirty flag
    private  long dirtyFlags = -1L;
    public RecipeDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds all views and include bindings under root into a 19-slot array before the fields
        // are set.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RecipeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of change-listener slots, matching the local field ids 0 to 16 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 17
            , (ErrorPageView) bindings[9]
            , null
            , (FrameLayout) bindings[17]
            , null
            , (Guideline) bindings[16]
            , (RecipePrepingInfoViewBinding) bindings[10]
            , (LinearLayout) bindings[5]
            , (SaqNestedScrollView) bindings[15]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (WebViewBinding) bindings[11]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (WebViewBinding) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , null
            , null
            , (View) bindings[18]
            , null
            );
        // Clearing the tags keeps the binding tags out of the finished view tree.
        this.errorPage.setTag(null);
        this.topContainer = (ConstraintLayout) bindings[0];
        this.topContainer.setTag(null);
        this.bottomContainer = (ConstraintLayout) bindings[1];
        this.bottomContainer.setTag(null);
        this.includedPlaceholder = (LayoutBinding) bindings[14];
        // Registering the child binding ties it to this binding's lifecycle and rebind handling.
        setContainedBinding(this.includedPlaceholder);
        this.prepingInfoBinding = (BaseTextFrameBinding) bindings[13];
        setContainedBinding(this.prepingInfoBinding);
        setContainedBinding(this.recipeTabs);
        this.bodyLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        setContainedBinding(this.secondSection);
        this.detailText.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.thirdSection);
        this.footerText.setTag(null);
        this.priceText.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // The last step of the constructor: it replaces the initial -1 flags with the
        // invalidate-all bit and schedules the first full pass.
        invalidateAll();
    }
}
