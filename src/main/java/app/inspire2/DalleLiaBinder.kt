/*
 * Binds a DalleLiaViewData to the manage-card screen: it toggles sections by name validity,
 * rebuilds a vertical stack of card-number rows and picks singular or plural footer text. The
 * constructor injects the translator and wires two taps to the listener, the value text to its
 * terms dialog and the back button to its delete dialog. Injection in init must finish before
 * bindDalleLia runs, because the footer update reads the translator.
 */
package app.inspire2

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import app.di4.ResourceKey
import app.model4.DalleLiaViewData
import app.resources4.AppScope
import app.resources4.ResourceIds
import app.ui.binding2.ActivityManageInspireCardBinding
import com.norvabex.android.inspire.ManageDalleLiaActivity
import i18n.Translator

// --- Helper class for binding UI ---
class DalleLiaBinder(
    private val binding: ActivityManageInspireCardBinding,
    private val listener: ManageDalleLiaActivity
) {
    /**
     * Filled by injectMembers in init; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stringSource: Translator

    init {
        AppScope.get().injectMembers(this)
        // OR-ing keeps the flags already set and adds underlining.
        binding.valueText.paintFlags = binding.valueText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.backButton.setOnClickListener(::onAddToWalletClick)
        binding.valueText.setOnClickListener(::onMoreInfoClick)
    }

    private fun onMoreInfoClick(view: View) {
        listener.showTermsDialog()

    }

    private fun onAddToWalletClick(view: View) {
        listener.showDeleteDialog()

    }
    /**
     * More than one tag picks the plural key, so two tags give MORE_INFO_CARD_NUMBERS and one or
     * zero give MORE_INFO_CARD_NUMBER. An invalid name leaves the footer text as it was.
     */
    private fun updateCardNumbers(dalleLiaViewData: DalleLiaViewData) {
        if (dalleLiaViewData.isNameValid) {
            if (dalleLiaViewData.tags.size > 1) {
                binding.footerText.setText(
                    stringSource.translate(
                        ResourceKey.MORE_INFO_CARD_NUMBERS
                    )
                )
            } else {
                binding.footerText.setText(
                    stringSource.translate(
                        ResourceKey.MORE_INFO_CARD_NUMBER
                    )
                )
            }
        }
    }


    /**
     * A null dalleLiaViewData changes nothing. Registration decides which of the prompt and
     * card sections show. The instructions button also needs allowCardInstructionsScreen.
     */
    fun bindDalleLia(
        dalleLiaViewData: DalleLiaViewData?,
        allowCardInstructionsScreen: Boolean
    ) {
        if (dalleLiaViewData != null) {

            // The label shows only when the name is invalid; the footer, back button and both card
            // containers show only when it is valid.
            binding.labelText.visibility =
                if (dalleLiaViewData.isNameValid) View.GONE else View.VISIBLE

            binding.footerText.visibility =
                if (dalleLiaViewData.isNameValid) View.VISIBLE else View.GONE

            binding.backButton.visibility =
                if (dalleLiaViewData.isNameValid) View.VISIBLE else View.GONE

            binding.rootContainer.visibility =
                if (dalleLiaViewData.isNameValid) View.VISIBLE else View.GONE

            // The instructions section also needs the caller's allowCardInstructionsScreen flag.
            binding.leftContainer.visibility =
                if (dalleLiaViewData.isNameValid && allowCardInstructionsScreen) View.VISIBLE else View.GONE

            binding.rightContainer.visibility =
                if (dalleLiaViewData.isNameValid) View.VISIBLE else View.GONE

            // Clearing first stops a repeated bind from appending a second copy of every number.
            binding.rootContainer.removeAllViews()
            // The parent is null, so layout params declared on the item's root are ignored when it
            // is added. The card layout is a ConstraintLayout: each number is constrained under the
            // one before it, as a view without constraints sits at the top, over the others.
            var above = PARENT_ID
            dalleLiaViewData.tags.forEach { cardNumber ->
                val item =
                        LayoutInflater.from(binding.labelText.getContext())
                            .inflate(
                                com.norvabex.android.R.layout.item_inspire_card_number,
                                null
                            ) as TextView
                item.setText(cardNumber)
                // A generated id lets the next row constrain its top to this one.
                item.id = View.generateViewId()
                binding.rootContainer.addView(item, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // With three tags, the first row is pinned to the parent's top, the second
                    // under the first and the third under the second.
                    if (above == PARENT_ID) topToTop = PARENT_ID else topToBottom = above
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                })
                above = item.id
            }

            // Runs after the rows are built and does nothing more when the name is invalid.
            updateCardNumbers(dalleLiaViewData)
        }
    }

}
