/*
 * Binds a RatingViewModel to the submit-review layout. The view model and the eleven observables
 * reached from it are each watched under a local id from 0 to 11, and a change to any of them sets
 * that id's bit in mDirtyFlags. setViewModel, invalidateAll and onFieldChange only set bits and
 * ask for a rebind. executeBindings later takes and clears the bits, re-reads and re-registers
 * just the affected getters, and pushes each value into its view through the binder helpers. Views
 * listed in sViewIds are only looked up, never bound.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding2.EditTextBindings;
import app.binding2.ImageViewBinderHelper;
import app.binding2.TextViewBinderHelper;
import app.binding2.ToolbarBinder;
import app.binding2.ViewBindings;
import app.resources4.ResourceIdBlockA;
import app.review3.RatingViewModel;
import app.review3.ReviewHeaderView;
import textview.TextModel;
import app.ui.form.ActionButtonModel;
import app.ui.form.ImageItemBase;
import app.ui.form.TextFieldModel;

import com.norvabex.android.common.view.LoadingRoundedButton;
import com.norvabex.android.common.view.ProductNameTextView;
import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.ToolbarView;
import com.willy.ratingbar.BaseRatingBar;

public class ViewSubmitReviewBindingImpl extends ProductBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final android.util.SparseIntArray sViewIds=new android.util.SparseIntArray();

    static {
        // Views without bound expressions, found by resource id. Their values 12 to 19 are the
        // bindings-array slots the constructor casts and passes on; for example, ratingBar lands
        // at 16.
        sViewIds.put(ResourceIdBlockA.appBarLayout , 12);
        sViewIds.put(ResourceIdBlockA.nestedScrollView , 13);
        sViewIds.put(ResourceIdBlockA.contentLayout , 14);
        sViewIds.put(ResourceIdBlockA.containerLayout , 15);
        sViewIds.put(ResourceIdBlockA.ratingBar , 16);
        sViewIds.put(ResourceIdBlockA.dividerView , 17);
        sViewIds.put(ResourceIdBlockA.infoText , 18);
        sViewIds.put(ResourceIdBlockA.frameContainer , 19);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // one bit per observed object, 0x1000 requests a full rebind
    private long mDirtyFlags=-1L;

    public ViewSubmitReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent , @NonNull
    View root){
        // 20 is the size of the bindings array: index 0 is the root, 1 to 11 are the bound views,
        // and 12 to 19 come from sViewIds.
        this(bindingComponent , root , mapBindings(bindingComponent , root , 20 , sIncludes , sViewIds));
    }

    private ViewSubmitReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent , View root , Object[] bindings){
        // 12 is the number of local observable ids, matching ids 0 to 11 used by
        // updateRegistration and onFieldChange. Each cast must agree with the array layout, so a
        // changed slot in sViewIds must be mirrored here.
        super(bindingComponent , root , 12
        , (com.google.android.material.appbar.AppBarLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (SaqNestedScrollView) bindings[13]
        , (android.widget.FrameLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (ImageView) bindings[2]
        , (ProductNameTextView) bindings[3]
        , (TextView) bindings[4]
        , (BaseRatingBar) bindings[16]
        , (TextView) bindings[10]
        , (TextView) bindings[8]
        , (EditText) bindings[9]
        , (View) bindings[17]
        , (LoadingRoundedButton) bindings[11]
        , (TextView) bindings[18]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (EditText) bindings[6]
        , (ToolbarView) bindings[1]
        );
        mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the eleven bound views have their lookup tags cleared once mapBindings has
        // found them; setRootTag then links the root back to this binding.
        mRootLayout.setTag(null);
        receiptImage.setTag(null);
        productName.setTag(null);
        priceLabel.setTag(null);
        reviewCount.setTag(null);
        brandLabel.setTag(null);
        reviewInput.setTag(null);
        addToCartButton.setTag(null);
        stockLevelLabel.setTag(null);
        deliveryLabel.setTag(null);
        returnPolicyText.setTag(null);
        toolbar.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first executeBindings fills every view, even though
        // mDirtyFlags already starts at -1.
        invalidateAll();
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
                // Assigns rather than ORs. 0x1000 is part of every mask in executeBindings, so
                // this single bit already forces each read, registration and view update.
                mDirtyFlags=0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(mDirtyFlags!=0){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId , @Nullable Object variable)  {
        boolean variableSet=true;
    // 7 is the id of the view model variable
    switch (variableId){
        case 7 :
            setViewModel((app.review3.RatingViewModel) variable);
        break;
        default:
        variableSet=false;
        break;
    }
    return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.review3.RatingViewModel viewModel)  {
        // Moves observation of local id 10 to the new view model, so its later change notices
        // reach onFieldChange as id 10 and set 0x400.
        updateRegistration(10 , viewModel);
        this.viewModel =viewModel;
        synchronized(this){
            // 0x400 appears in every mask, so a new view model refreshes all eleven bound views,
            // toolbar included, on the next pass.
            mDirtyFlags|=0x400L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId , Object object , int fieldId){
        // Local ids are the slots given to updateRegistration; each case casts to the type
        // registered under that id. Any other id returns false and requests no rebind.
        switch (localFieldId){
            case 0 :
            return onChangeCtaState((app.ui.form.TextFieldModel) object , fieldId);
            case 1 :
            return onChangeDescriptionState((textview.TextModel) object , fieldId);
            case 2 :
            return onChangeBadgeState((textview.TextModel) object , fieldId);
            case 3 :
            return onChangeTitleState((textview.TextModel) object , fieldId);
            case 4 :
            return onChangeSavingState((textview.TextModel) object , fieldId);
            case 5 :
            return onChangeSubtitleState((textview.TextModel) object , fieldId);
            case 6 :
            return onChangePriceState((textview.TextModel) object , fieldId);
            case 7 :
            return onChangeStoreState((app.ui.form.ImageItemBase) object , fieldId);
            case 8 :
            return onChangeImagesState((app.ui.form.ActionButtonModel) object , fieldId);
            case 9 :
            return onChangeTermsState((app.ui.form.TextFieldModel) object , fieldId);
            case 10 :
            return onChangeProductViewModelState((app.review3.RatingViewModel) object , fieldId);
            case 11 :
            return onChangeCartState((app.review3.ReviewHeaderView) object , fieldId);
        }
        return false;
    }

    private boolean onChangeCtaState(app.ui.form.TextFieldModel CtaState , int fieldId){
        // Only field id 0 marks the bit and returns true. Any other field id returns false, so
        // that notice is ignored. The handlers below follow the same rule with bits 0x2 through
        // 0x800.
        if(fieldId==0){
            synchronized(this){
                    mDirtyFlags|=0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescriptionState(textview.TextModel DescriptionState , int fieldId){
        if(fieldId==0){
            synchronized(this){
                    mDirtyFlags|=0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadgeState(textview.TextModel BadgeState , int fieldId){
        if(fieldId==0){
            synchronized(this){
                    mDirtyFlags|=0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleState(textview.TextModel TitleState , int fieldId){
        if(fieldId==0){
            synchronized(this){
                    mDirtyFlags|=0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSavingState(textview.TextModel SavingState , int fieldId){
        if(fieldId==0){
            synchronized(this){
                    mDirtyFlags|=0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleState(textview.TextModel SubtitleState , int fieldId){
        if(fieldId==0){
            synchronized(this){
                    mDirtyFlags|=0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePriceState(textview.TextModel PriceState , int fieldId){
        if(fieldId==0){
            synchronized(this){
                    mDirtyFlags|=0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStoreState(app.ui.form.ImageItemBase StoreState , int fieldId){
        if(fieldId==0){
            synchronized(this){
                    mDirtyFlags|=0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImagesState(app.ui.form.ActionButtonModel ImagesState , int fieldId){
        if(fieldId==0){
            synchronized(this){
                    mDirtyFlags|=0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTermsState(app.ui.form.TextFieldModel TermsState , int fieldId){
        if(fieldId==0){
            synchronized(this){
                    mDirtyFlags|=0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProductViewModelState(app.review3.RatingViewModel ProductViewModelState , int fieldId){
        if(fieldId==0){
            synchronized(this){
                    mDirtyFlags|=0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCartState(app.review3.ReviewHeaderView CartState , int fieldId){
        if(fieldId==0){
            synchronized(this){
                    // 0x800 marks the productImage object under id 11; it gates that read, both
                    // nested reads, and the receiptImage and productName updates.
                    mDirtyFlags|=0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings(){
        // Flags are taken and cleared in one locked step. A change arriving while views are being
        // bound then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags=0;
        synchronized(this){
            dirtyFlags=mDirtyFlags;
            mDirtyFlags=0;
        }
        // All getters below use this snapshot. When it is null every value stays null, each
        // registration is cleared by passing null, and the binders receive null.
        RatingViewModel viewModel=this.viewModel;
        TextFieldModel viewModelSeeInOtherLanguage=null;
        TextModel viewModelNoReviewLabel=null;
        TextModel viewModelTextRating=null;
        TextModel viewModelStarRating=null;
        TextModel viewModelAccessibilityDescription=null;
        TextModel viewModelProductName=null;
        ActionButtonModel viewModelStarRatingIcon=null;
        TextFieldModel viewModelNumberOfRating=null;
        ReviewHeaderView viewModelProductImage=null;
        TextModel viewModelProductImageTitle=null;
        ImageItemBase viewModelProductImageRating=null;

        // 0x1fff covers all thirteen bits, ids 0 to 11 plus the full-rebind bit; with none set, no
        // getter runs and no view is touched.
        if(((dirtyFlags&0x1fffL)!=0)){


            // Each read block uses its own bit plus 0x400 and 0x1000, and the matching view update
            // below uses the identical mask. Example: with only 0x4 set (textRating changed), 0x4
            // & 0x1404 is nonzero, so textRating is re-read and re-registered and stockLevelLabel
            // is rebound, while every other block is skipped. Identical masks keep a view from
            // being bound with a still-null local.
            if(((dirtyFlags& 0x1401L)!=0)){
                    if(viewModel!=null){
                        // read viewModel.seeInOtherLanguage
                        viewModelSeeInOtherLanguage=viewModel.getSeeInOtherLanguage();
                    }
                // Re-registering moves observation to whatever object the getter now returns, so a
                // replaced value is watched under id 0 instead of the old one.
                updateRegistration(0 , viewModelSeeInOtherLanguage);
            }
            if(((dirtyFlags& 0x1402L)!=0)){
                    if(viewModel!=null){
                        // read viewModel.noReviewLabel
                        viewModelNoReviewLabel=viewModel.getNoReviewLabel();
                    }
                updateRegistration(1 , viewModelNoReviewLabel);
            }
            if(((dirtyFlags& 0x1404L)!=0)){
                    if(viewModel!=null){
                        // read viewModel.textRating
                        viewModelTextRating=viewModel.getTextRating();
                    }
                updateRegistration(2 , viewModelTextRating);
            }
            if(((dirtyFlags& 0x1410L)!=0)){
                    if(viewModel!=null){
                        // read viewModel.starRating
                        viewModelStarRating=viewModel.getStarRating();
                    }
                updateRegistration(4 , viewModelStarRating);
            }
            if(((dirtyFlags& 0x1420L)!=0)){
                    if(viewModel!=null){
                        // read viewModel.accessibilityDescription
                        viewModelAccessibilityDescription=viewModel.getAccessibilityDescription();
                    }
                updateRegistration(5 , viewModelAccessibilityDescription);
            }
            if(((dirtyFlags& 0x1440L)!=0)){
                    if(viewModel!=null){
                        // read viewModel.productName
                        viewModelProductName=viewModel.getProductName();
                    }
                updateRegistration(6 , viewModelProductName);
            }
            if(((dirtyFlags& 0x1500L)!=0)){
                    if(viewModel!=null){
                        // read viewModel.starRatingIcon
                        viewModelStarRatingIcon=viewModel.getStarRatingIcon();
                    }
                updateRegistration(8 , viewModelStarRatingIcon);
            }
            if(((dirtyFlags& 0x1600L)!=0)){
                    if(viewModel!=null){
                        // read viewModel.numberOfRating
                        viewModelNumberOfRating=viewModel.getNumberOfRating();
                    }
                updateRegistration(9 , viewModelNumberOfRating);
            }
            // 0x1c88 adds the title (0x8) and rating (0x80) bits to receiptImage's own 0x800. This
            // is needed because those nested reads below depend on viewModelProductImage being
            // loaded.
            if(((dirtyFlags& 0x1c88L)!=0)){

                    if(viewModel!=null){
                        // read viewModel.productImage
                        viewModelProductImage=viewModel.getProductImage();
                    }
                // productImage is watched under id 11 (bit 0x800), so replacing it reruns this
                // block and, through it, the title and rating reads below.
                updateRegistration(11 , viewModelProductImage);


                // The title is re-read only for its own bit, receiptImage, the view model or full
                // rebind. A change to the rating alone leaves the title untouched.
                if(((dirtyFlags& 0x1c08L)!=0)){
                        if(viewModelProductImage!=null){
                            // read viewModel.productImage.title
                            viewModelProductImageTitle=viewModelProductImage.getTitle();
                        }
                    updateRegistration(3 , viewModelProductImageTitle);
                }
                // Example: with only 0x80 set (the rating object changed), 0x1c88 matches, so
                // productImage is re-read and re-registered. 0x1c08 & 0x80 is 0, so the title is
                // skipped. 0x1c80 matches, so the rating is re-read and receiptImage rebound.
                if(((dirtyFlags& 0x1c80L)!=0)){
                        if(viewModelProductImage!=null){
                            // read viewModel.productImage.rating
                            viewModelProductImageRating=viewModelProductImage.getRating();
                        }
                    updateRegistration(7 , viewModelProductImageRating);
                }
            }
        }

        // Views are updated only after every read, under the same masks as the reads, so each
        // binder gets the value read in this pass.
        if((dirtyFlags& 0x1c80L)!=0){
            ImageViewBinderHelper.bind(this.receiptImage , viewModelProductImageRating);
        }
        if((dirtyFlags& 0x1c08L)!=0){
            TextViewBinderHelper.bind(this.productName , viewModelProductImageTitle);
        }
        if((dirtyFlags& 0x1440L)!=0){
            TextViewBinderHelper.bind(this.priceLabel , viewModelProductName);
        }
        if((dirtyFlags& 0x1420L)!=0){
            TextViewBinderHelper.bind(this.reviewCount , viewModelAccessibilityDescription);
        }
        if((dirtyFlags& 0x1402L)!=0){
            TextViewBinderHelper.bind(this.brandLabel , viewModelNoReviewLabel);
        }
        if((dirtyFlags& 0x1401L)!=0){
            EditTextBindings.bindEditText(this.reviewInput , viewModelSeeInOtherLanguage);
        }
        if((dirtyFlags& 0x1500L)!=0){
            ViewBindings.bindLoadingRoundedButton(this.addToCartButton , viewModelStarRatingIcon);
        }
        if((dirtyFlags& 0x1404L)!=0){
            TextViewBinderHelper.bind(this.stockLevelLabel , viewModelTextRating);
        }
        if((dirtyFlags& 0x1410L)!=0){
            TextViewBinderHelper.bind(this.deliveryLabel , viewModelStarRating);
        }
        if((dirtyFlags& 0x1600L)!=0){
            EditTextBindings.bindEditText(this.returnPolicyText , viewModelNumberOfRating);
        }
        // The toolbar receives the whole view model, so only a view model change (0x400) or a full
        // rebind updates it; changes to the nested observables never reach it.
        if((dirtyFlags& 0x1400L)!=0){
            ToolbarBinder.bind(this.toolbar , viewModel);
        }
    }
}
