/*
 * Builds the forgot-password screen by turning one use case's state stream into bound UI pieces:
 * the send button, the error banner, the email field's error flag and a confirmation dialog. State
 * flows in from the use case and is shared by every consumer. Input flows back through sendEmail,
 * which passes the field's current text to the use case. Each edit calls reset so a stale result
 * clears. Navigation goes through a provider that may return null, in which case the close and
 * dialog calls are skipped.
 */
package com.norvabex.mobile.common.viewmodels.forgotpassword

import i18n.I18n
import app.forgotpassword.ForgotPasswordState
import app.forgotpassword.ForgotPasswordUseCase
import app.resources5.ImageAsset
import app.translation.TranslationKey
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDLifecycleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.image
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.dralanor.trikot.viewmodels.declarative.viewmodel.textField
import com.norvabex.mobile.common.viewmodels.shared.DefaultErrorMessageViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.DefaultVMDLabeledTextFieldViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.DefaultVMDToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.ViewModelContent
import flow.extensions.hiddenText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.forgotpassword.ForgotPasswordView
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import app.forgotpassword.NavigationData
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn

class ForgotPasswordViewModelImpl(
    navigationData: NavigationData,
    navigationDelegateProvider: () -> ForgotPasswordView?,
    coroutineScope: CoroutineScope,
    private val i18N: I18n,
    private val useCase: ForgotPasswordUseCase
) : VMDLifecycleViewModelImpl(coroutineScope), ForgotPasswordViewModel {


    /**
     * Eager sharing with a replay of one starts collecting at construction and keeps the latest
     * state. The button, the error mapping and the success collector therefore share one upstream
     * collection, and a late collector gets the current state at once.
     */
    private val state = useCase.state.shareIn(coroutineScope, SharingStarted.Eagerly, 1)

    override val errorMessage =
        DefaultErrorMessageViewModelImpl(
            image(VMDImageDescriptor.Local(ImageAsset.Warning)),
            text(),
            buttonWithImage { isHidden = true },
            coroutineScope
        ).apply {
            isHidden = true
        }

    /**
     * Maps each state to a label whose visibility follows the message: blank means hidden. For
     * example, an Error with EMPTY_EMAIL gives the translated mandatory-email text, so the banner
     * and label show, while Loading gives "" and both hide. The banner binds are side effects
     * inside the map, so they run only while this flow is being collected.
     */
    private val currentError = state.map {
        val message = when (it) {
            is ForgotPasswordState.Error -> when (it.type) {
                ForgotPasswordState.Error.ErrorType.INVALID_EMAIL_FORMAT -> i18N.translate(TranslationKey.ERROR_INVALID_EMAIL)
                ForgotPasswordState.Error.ErrorType.UNKNOWN_ERROR -> i18N.translate(TranslationKey.ERROR_UNKNOWN_ERROR)
                ForgotPasswordState.Error.ErrorType.EMPTY_EMAIL -> i18N.translate(TranslationKey.ERROR_EMAIL_MANDATORY)
            } ?: ""
            else -> ""
        }

        // Rebinds the banner with single-value flows on every mapped state, so the banner always
        // mirrors the latest message.
        errorMessage.bindMessage(flowOf(errorMessage.text(message)))
        errorMessage.bindHidden(flowOf(message.isBlank()))

        text(message) { isHidden = message.isBlank() }
    }

    override val toolbar = DefaultVMDToolbarViewModelImpl(
        titleInitialValue = text(i18N.translate(TranslationKey.LOGIN_FORGOT_PASSWORD)),
        leftButtonInitialValue = buttonWithImage(ImageAsset.Back, {
            // Close is skipped when no navigation delegate is available.
            navigationDelegateProvider()?.close()
        }),
        coroutineScope = coroutineScope
    )


    override val textField = DefaultVMDLabeledTextFieldViewModelImpl(
        textFieldInitialValue = textField(navigationData.email.orEmpty()) {
            keyboardType = VMDKeyboardType.Email
            keyboardReturnKeyType = VMDKeyboardReturnKeyType.Send
            // The return key triggers the same send as the button.
            addReturnKeyTapAction { sendEmail() }
        },
        labelInitialValue = text(i18N.translate(TranslationKey.LOGIN_EMAIL_HINT)),
        isErrorInitialValue = false,
        errorMessageInitialValue = hiddenText(),
        coroutineScope = coroutineScope
    ).apply {
        // The field shows its error state exactly when the current error label is visible, which
        // means a non-blank message.
        bindIsError(currentError.map { !it.isHidden })
    }

    override val tipIcon = image(VMDImageDescriptor.Local(ImageAsset.TipBubble))
    override val tipText = text((i18N.translate(TranslationKey.LOGIN_FORGOT_PASSWORD_DESCRIPTION)))

    override val button = VMDButtonViewModelImpl<ViewModelContent>(coroutineScope, ViewModelContent.Default(i18N.translate(TranslationKey.SEND_BUTTON))).apply {
        setAction { sendEmail() }
        bindContent(state.map {
            when (it) {
                // Loading clears the button content, Success swaps in the sent label and image,
                // and Error or any other state restores the default send label.
                ForgotPasswordState.Loading -> ViewModelContent.EmptyContent
                is ForgotPasswordState.Success -> ViewModelContent.Success(
                    i18N.translate(TranslationKey.EMAIL_SENT),
                    VMDImageDescriptor.Local(ImageAsset.EmailSent)
                )
                else -> ViewModelContent.Default(i18N.translate(TranslationKey.SEND_BUTTON))
            }
        })
    }

    private fun sendEmail() {
        // Reads the field text at the moment of the tap and sends it in a new coroutine. The
        // result arrives back only through the state stream.
        coroutineScope.launch { useCase.sendEmail(textField.textField.text) }
    }

    init {
        coroutineScope.launch {
            // Each Success state opens the confirmation dialog, with the success's email put into
            // the body text.
            state.mapNotNull { (it as? ForgotPasswordState.Success) }.collect {
                navigationDelegateProvider()?.showErrorDialog(
                    i18N.translate(TranslationKey.EMAIL_SENT_CONFIRMATION_DIALOG_TITLE),
                    i18N.translate(TranslationKey.EMAIL_SENT_TEXT, "email" to it.email)
                )
            }
        }

        coroutineScope.launch {
            // Every text change resets the use case, which clears a stale error or success for the
            // new input.
            // textField() above builds the field, so it is a VMDViewModelImpl.
            (textField.textField as VMDViewModelImpl).flowForProperty(VMDTextFieldViewModel::text).collect {
                useCase.reset()
            }
        }
    }
}
