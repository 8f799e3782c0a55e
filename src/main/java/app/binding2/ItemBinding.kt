/*
 * Runs the base hideable binding, then gives the PointBubbleModel to the panel's binding object
 * through setOfferModel.
 */
package app.binding2

import app.injection.productdetails.ConstraintBindingPanel
import app.product2.PointBubbleModel
import app.ui.binding.HideableViewBinder

class ItemBinding : HideableViewBinder<ConstraintBindingPanel, PointBubbleModel> {
    override fun bind(view: ConstraintBindingPanel, viewModel: PointBubbleModel) {
        super.bind(view, viewModel)
        view.binding.setOfferModel(viewModel)
    }
}
