/*
 * Maps each domain balance state to the section's UI model, adding translated labels, a style, an
 * icon and an optional retry button. Only Error gets a button, and NotLoggedIn maps to null,
 * leaving the section without a model.
 */
package app.offers

import i18n.I18n
import app.dallelia.Balance
import app.dallelia.InspireBalanceState
import app.member.InspireMemberStatus
import app.resources5.ImageResource
import app.translation.TranslationKey
import app.cards.blankFor
import flow.extensions.toStateFlow
import buttons.ButtonModel

/**
 * onRetry is invoked only by the Error state's button. Loading keeps the two labelled balance
 * rows, with blankFor placeholder values and isLoading set.
 */
fun DalleLiaBalanceState.toUiModel(
    i18N: I18n,
    onRetry: () -> Unit,
): InspireBalanceState? = when (this) {
    is DalleLiaBalanceState.Loading -> InspireBalanceState.InspireBalance(
        isLoading = true,
        points = Balance(
            i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_POINTS_LABEL),
            blankFor("000 000 000 000"),
        ),
        dollars = Balance(
            i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_DOLLARS_LABEL),
            blankFor("000 000 000"),
        ),
    )
    is DalleLiaBalanceState.Balance -> InspireBalanceState.InspireBalance(
        isLoading = false,
        points = Balance(i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_POINTS_LABEL), points),
        dollars = Balance(i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_DOLLARS_LABEL), dollars),
    )
    is DalleLiaBalanceState.Error ->
        InspireBalanceState.Unavailable(
            InspireBalanceState.Unavailable.Style.ERROR,
            ImageResource.AlertRound,
            message,
            actionButton = ButtonModel(
                content = i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_RETRY).toStateFlow(),
                action = onRetry,
            ),
        )
    is DalleLiaBalanceState.Unavailable -> {
        // INITIE, NON_MEMBRE and FERME are shown as informational. DESACTIVE, NON_CONNECTE and
        // INSCRIT are shown as errors; for INSCRIT, Unavailable comes from deactivated cards or
        // failed points.
        val style =
            when (inspireMemberStatus) {
                InspireMemberStatus.INITIE,
                InspireMemberStatus.NON_MEMBRE,
                InspireMemberStatus.FERME,
                -> InspireBalanceState.Unavailable.Style.INFO
                else -> InspireBalanceState.Unavailable.Style.ERROR
            }
        InspireBalanceState.Unavailable(
            style = style,
            icon = when (style) {
                // Only the ERROR style gets the alert icon; unlike Error, Unavailable never offers
                // a retry button.
                InspireBalanceState.Unavailable.Style.ERROR -> ImageResource.AlertRound
                else -> null
            },
            message = message,
            actionButton = null,
        )
    }
    is DalleLiaBalanceState.NotLoggedIn -> null
}
