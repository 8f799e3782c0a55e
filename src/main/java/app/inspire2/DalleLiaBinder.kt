package app.inspire2

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.di4.ResourceKey
import app.model4.DalleLiaViewData
import app.resources4.AppScope
import app.resources4.ResourceIds
import app.ui.binding2.ToolbarLayoutBinding2
import com.norvabex.android.inspire.ManageDalleLiaActivity
import i18n.Translator

// --- Helper class for binding UI ---
class DalleLiaBinder(
    private val binding: ToolbarLayoutBinding2,
    private val listener: ManageDalleLiaActivity
) {
    /**
     * This is read only for registered cards, and reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stringSource: Translator

    init {
        AppScope.get().injectMembers(this)
        // Keeps the existing paint flags and adds the underline on top of them.
        binding.moreInfoLink.paintFlags = binding.moreInfoLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.addToWalletButton.setOnClickListener(::onAddToWalletClick)
        binding.moreInfoLink.setOnClickListener(::onMoreInfoClick)
    }

    private fun onMoreInfoClick(view: View) {
        listener.showTermsDialog()

    }

    private fun onAddToWalletClick(view: View) {
        listener.showDeleteDialog()

    }
    /**
     * With more than one card number the plural label is used. Zero or one number gets the
     * singular label. Unregistered cards leave the text untouched.
     */
    private fun updateCardNumbers(dalleLiaViewData: DalleLiaViewData) {
        if (dalleLiaViewData.isRegistered) {
            if (dalleLiaViewData.cardNumbers.size > 1) {
                binding.cardNumbersText.setText(
                    stringSource.translate(
                        ResourceKey.MORE_INFO_CARD_NUMBERS
                    )
                )
            } else {
                binding.cardNumbersText.setText(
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

            binding.cardPrompt.visibility =
                if (dalleLiaViewData.isRegistered) View.GONE else View.VISIBLE

            binding.cardNumbersText.visibility =
                if (dalleLiaViewData.isRegistered) View.VISIBLE else View.GONE

            binding.addToWalletButton.visibility =
                if (dalleLiaViewData.isRegistered) View.VISIBLE else View.GONE

            binding.cardNumbersContainer.visibility =
                if (dalleLiaViewData.isRegistered) View.VISIBLE else View.GONE

            binding.cardInstructionsButton.visibility =
                if (dalleLiaViewData.isRegistered && allowCardInstructionsScreen) View.VISIBLE else View.GONE

            binding.addCardSection.visibility =
                if (dalleLiaViewData.isRegistered) View.VISIBLE else View.GONE

            // Clears the rows from the previous bind so rebinding does not duplicate card numbers.
            binding.cardNumbersContainer.removeAllViews()
            // The parent is null, so layout params declared on the item's root are ignored when it
            // is added.
            dalleLiaViewData.cardNumbers.forEach { cardNumber ->
                val item =
                        LayoutInflater.from(binding.cardPrompt.getContext())
                            .inflate(
                                ResourceIds.cardNumberItem,
                                null
                            ) as TextView
                item.setText(cardNumber)
                binding.cardNumbersContainer.addView(item)
            }

            // Runs after the rows are rebuilt. It sets only the label text, not visibility.
            updateCardNumbers(dalleLiaViewData)
        }
    }

}
