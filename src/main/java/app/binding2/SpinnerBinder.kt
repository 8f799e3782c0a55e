/*
 * Binds a spinner to a DropDownState. It builds an adapter over the options, sets the background
 * and the disabled alpha, and selects the option whose label matches the current selection. It
 * then installs a listener that writes the user's choice back to the model. The model is updated
 * and its change callback run only when the picked option differs from the stored one.
 */
package app.binding2

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import app.ui.binding.EnableableViewBinder
import app.ui.binding.ImageResolverHolder
import app.fields.DropDownState
import app.ui.list.LayoutItemAdapter
import app.resources4.ResourceIds

open class SpinnerBinder : EnableableViewBinder<Spinner, DropDownState> {
    override fun bind(view: Spinner, viewModel: DropDownState) {
        super.bind(view, viewModel)
        view.adapter = LayoutItemAdapter(
            view.context,
            ResourceIds.dropDownLayout,
            viewModel.dropDownOptions
        )

        view.background =
            ImageResolverHolder.instance?.loadDrawable(view.context, viewModel.backgroundImage)

        // Disabled spinners are dimmed to 0.2 alpha.
        view.alpha = if (viewModel.isEnabled) 1.0f else 0.2f

        // Matching is by label, not identity: for options labelled A, B and C and a selection
        // labelled B, the index is 1.
        val selectedIndex = viewModel
            .dropDownOptions
            .indexOfFirst { viewModel.selectedOption?.label == it.label }

        view.setSelection(selectedIndex)

        view.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                selectedView: View?,
                position: Int,
                id: Long
            ) {
                // The spinner can report the option already stored, for example after setSelection
                // above, so this check keeps the change callback to real changes.
                if (viewModel.dropDownOptions[position] != viewModel.selectedOption) {
                    viewModel.selectedOption = viewModel.dropDownOptions[position]
                    viewModel.onSelectedOptionChanged?.run()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // no action to take
            }
        }
    }
}
