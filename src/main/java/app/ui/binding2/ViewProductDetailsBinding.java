/*
 * Abstract binding for a product details layout. It keeps two labels and four nested section
 * bindings as final fields, and leaves to a subclass how setSummaryState stores the
 * TopPicksItemModel that drives them.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.product2.TopPicksItemModel;

public abstract class ViewProductDetailsBinding extends ViewDataBinding {

    protected TopPicksItemModel summaryState;

    public final CheckoutSummaryBinding footerSection;
    public final ViewProductDetailImageSectionBinding secondSection;
    public final BaseProductBinding thirdSection;
    public final ViewPrivateImportBannerBinding firstSection;

    public final TextView primaryLabel;
    public final TextView secondaryLabel;

    /**
     * Arguments come in layout order, labels first, then the first to third sections and the
     * footer last; this differs from the field declaration order.
     */
    protected ViewProductDetailsBinding(
            Object parentComponent,
            View root,
            int viewHolderPlaceholder,
            TextView primaryLabel,
            TextView secondaryLabel,
            ViewPrivateImportBannerBinding firstSection,
            ViewProductDetailImageSectionBinding secondSection,
            BaseProductBinding thirdSection,
            CheckoutSummaryBinding footerSection
    ) {
        super(parentComponent, root, viewHolderPlaceholder);
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.footerSection = footerSection;
    }

    public abstract void setSummaryState(TopPicksItemModel summaryState);

}
