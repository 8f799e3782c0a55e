/*
 * Drives a three-step app rating prompt by turning a single step value into screen content. Button
 * actions write the next step into mutableState, and the mapping from step to content also records
 * an analytics event for each step it handles. The result is exposed as a StateFlow that is
 * collected only while observed. Leaving either rating step shows the thank-you content right away
 * and, after a fixed delay, asks the rating service for a review.
 */
package home

import i18n.I18n
import app.analytics2.AnalyticsTracker
import app.rating.AppRatingService
import app.resources5.ImageResource
import app.store3.PlayStoreLinkProvider
import app.translation.TranslationKey
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.viewModelScope
import buttons.ButtonModel
import icons.IconModel

/**
 * Implementation of [AppRatingPromptViewModel].
 *
 * Exposes 3 possible steps, and sends the appropriate analytics events depending on
 * the state.
 */
internal class AppRatingViewModelImpl(
    private val i18N: I18n,
    private val appRatingUseCase: AppRatingService,
    private val appRatingUrlProvider: PlayStoreLinkProvider,
    private val analyticsService: AnalyticsTracker
) : AppRatingPromptViewModel() {

    /**
     * A function rather than a property, so it reads _state at call time, after construction has
     * initialised it.
     */
    override fun observeContent(): StateFlow<Content> = _state

    /**
     * The only source of the current step; it is written only by the button actions and
     * showThankYouThenDismiss.
     */
    private val mutableState = MutableStateFlow(Step.INITIAL)
    /**
     * Seeded with createInitialStep() so observers get the initial content before the upstream map
     * has run.
     */
    private val _state = mutableState
        .map {
            // Runs once per step value that reaches map; a StateFlow drops a write equal to its
            // current value, so setting the same step twice is not tracked twice.
            analyticsService.trackLeadStep(it)

            // Exhaustive over Step, so a new Step value needs a branch here.
            when (it) {
                Step.INITIAL -> createInitialStep()
                Step.LEAVE_RATING -> createLeaveRatingStep()
                Step.THANK_YOU -> createThankYouStep()
            }
        }
        .stateInWhileSubscribed(viewModelScope, createInitialStep())

    /*
        Step states
     */

    private fun createInitialStep() = Content.RatingPromptContent(
        step = Step.INITIAL,
        title = i18N.translate(TranslationKey.HOME_APP_RATING_INITIAL_STEP_TITLE),
        subtitle = i18N.translate(TranslationKey.HOME_APP_RATING_INITIAL_STEP_SUBTITLE),
        negativeButton = ButtonModel(
            stateFlowOf(i18N.translate(TranslationKey.HOME_APP_RATING_INITIAL_STEP_NEGATIVE_ACTION)),
            action = {
                analyticsService.trackLeadButtonClick(Step.INITIAL, ANALYTICS_BUTTON_NOT_REALLY)
                showThankYouThenDismiss()
            }
        ),
        positiveButton = ButtonModel(
            stateFlowOf(i18N.translate(TranslationKey.HOME_APP_RATING_INITIAL_STEP_POSITIVE_ACTION)),
            action = {
                analyticsService.trackLeadButtonClick(Step.INITIAL, ANALYTICS_BUTTON_YES)
                mutableState.value = Step.LEAVE_RATING
            }
        )
    )

    /**
     * Both buttons end in the thank-you step. The positive one also opens the store URL, which is
     * skipped when navigationDelegate is null while the thank-you step and review request still
     * happen.
     */
    private fun createLeaveRatingStep() = Content.RatingPromptContent(
        step = Step.LEAVE_RATING,
        title = i18N.translate(TranslationKey.HOME_APP_RATING_LEAVE_RATING_STEP_TITLE),
        subtitle = i18N.translate(TranslationKey.HOME_APP_RATING_LEAVE_RATING_STEP_SUBTITLE),
        negativeButton = ButtonModel(
            stateFlowOf(i18N.translate(TranslationKey.HOME_APP_RATING_LEAVE_RATING_STEP_NEGATIVE_ACTION)),
            action = {
                analyticsService.trackLeadButtonClick(Step.LEAVE_RATING, ANALYTICS_BUTTON_MAYBE_LATER)
                showThankYouThenDismiss()
            }
        ),
        positiveButton = ButtonModel(
            stateFlowOf(i18N.translate(TranslationKey.HOME_APP_RATING_LEAVE_RATING_STEP_POSITIVE_ACTION)),
            action = {
                analyticsService.trackLeadButtonClick(Step.LEAVE_RATING, ANALYTICS_BUTTON_YES)
                showThankYouThenDismiss()
                navigationDelegate?.openUrl(appRatingUrlProvider.playStoreUrl())
            }
        )
    )

    /**
     * Has no buttons; nothing here moves the state past THANK_YOU.
     */
    private fun createThankYouStep() = Content.ThankYouContent(
        step = Step.THANK_YOU,
        title = i18N.translate(TranslationKey.HOME_APP_RATING_THANK_YOU_STEP_TITLE),
        image = IconModel(ImageResource.AppRatingThankYou)
    )

    /*
        Actions
     */

    private fun showThankYouThenDismiss() {
        // Set before launching, so the thank-you content appears immediately while the review
        // request waits DISMISS_DELAY.
        mutableState.value = Step.THANK_YOU
        // Each call launches its own coroutine, so every tap that reaches here schedules a
        // separate review request.
        viewModelScope.launch {
            // Completes the delayed review request even if the scope gets cancelled meanwhile
            withContext(NonCancellable) {
                delay(DISMISS_DELAY)

                appRatingUseCase.requestReview()
            }
        }
    }
}

/**
 * Button labels passed to trackLeadButtonClick; "yes" is used on both steps and is told apart by
 * the Step argument.
 */
private const val ANALYTICS_BUTTON_YES = "yes"
private const val ANALYTICS_BUTTON_NOT_REALLY = "not_really"
private const val ANALYTICS_BUTTON_MAYBE_LATER = "maybe_later"
/**
 * Milliseconds, as taken by delay: four seconds between showing thank-you and requesting the
 * review.
 */
private const val DISMISS_DELAY = 4000L
