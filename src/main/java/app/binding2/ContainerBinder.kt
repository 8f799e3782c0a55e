/*
 * Static entry point that passes a non-null InspirePoint to ContainerBinding; a null model leaves
 * the view unchanged.
 */
package app.binding2

import app.injection.productdetails.ConstraintBindingView
import app.product2.InspirePoint

object ContainerBinder {
    @JvmStatic
    fun bind(view: ConstraintBindingView, viewModel: InspirePoint?) {
        viewModel?.let { ContainerBinding().bind(view, it) }
    }
}
