package ui.stepper

import buttons.ButtonModel
import kotlinx.coroutines.flow.StateFlow

/**
 * What a product tile's add-to-cart control shows: one button, or the quantity stepper while the
 * user picks a quantity.
 */
sealed class StepperControlState {
    data class Button2(val button: ButtonModel<String>, val style: ButtonStyle) : StepperControlState()

    data class StepperVisible(
        val incrementButton: ButtonModel<String>,
        val decrementButton: ButtonModel<String>,
        val quantity: StateFlow<Int>,
    ) : StepperControlState()
}

/**
 * FILLED for items sold online, OUTLINE for the see-product button of the others.
 */
enum class ButtonStyle { FILLED, OUTLINE }
