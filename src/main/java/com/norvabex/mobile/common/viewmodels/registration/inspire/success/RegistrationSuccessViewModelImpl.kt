/*
 * Builds the state of the registration success screen from navigation data, translations and a
 * store check, all read when the object is constructed. The isUserInitie flag chooses the toolbar
 * and title texts. The store's isOpen() result hides the description, the flip-phone image and
 * both drop images. The toolbar's close icon and the close button both call navigateToDestination.
 * That method routes by the destination in the navigation data, using whatever delegate the
 * provider returns at tap time.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire.success

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDLifecycleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithText
import com.dralanor.trikot.viewmodels.declarative.viewmodel.localImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import com.norvabex.mobile.common.viewmodels.shared.DefaultVMDToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.DialogNavigationDelegate
import com.norvabex.mobile.common.viewmodels.shared.VMDToolbarViewModel
import i18n.I18n
import kotlinx.coroutines.CoroutineScope
import registration.success.RegistrationSuccessActions
import registration.success.RegistrationSuccessNavigationData
import app.resources5.ImageAsset
import app.store2.StoreInfo
import app.translation.TranslationKey

class RegistrationSuccessViewModelImpl(
    private val navigationData: RegistrationSuccessNavigationData,
    private val navigationDelegateProvider: () -> RegistrationSuccessActions?,
    coroutineScope: CoroutineScope,
    i18N: I18n,
    deviceServiceBridge: StoreInfo
) : VMDLifecycleViewModelImpl(coroutineScope), RegistrationSuccessViewModel {
    override val toolbar: VMDToolbarViewModel = DefaultVMDToolbarViewModelImpl(
        text(
            if (navigationData.isUserInitie) {
                // This is the same flag the title uses below: true picks the inspire keys for
                // both, and false picks the create-account ones.
                i18N.translate(TranslationKey.SAQ_INSPIRE_TITLE)
            } else {
                i18N.translate(TranslationKey.CREATE_ACCOUNT_TITLE)
            }
        ),
        buttonWithImage(ImageAsset.Close, ::navigateToDestination),
        coroutineScope = coroutineScope
    )
    override val banner: VMDImageViewModel = localImage(ImageAsset.InspireBanner)
    override val title: VMDTextViewModel = text(
        if (navigationData.isUserInitie) {
            i18N.translate(TranslationKey.CREATE_ACCOUNT_INSPIRE_INITIE_CONFIRMED)
        } else {
            i18N.translate(TranslationKey.CREATE_ACCOUNT_INSPIRE_CONFIRMED)
        }
    )
    override val description: VMDTextViewModel = text(i18N.translate(TranslationKey.SHOW_INSPIRE_CARD_EXPLANATION_MESSAGE)) {
        // isOpen() is read only once, at construction, so these four elements keep this visibility
        // even if the store's state changes while the screen is shown.
        this.isHidden = deviceServiceBridge.isOpen()
    }
    override val flipPhoneInstructions: VMDImageViewModel = localImage(ImageAsset.FlipPhoneCard) {
        this.isHidden = deviceServiceBridge.isOpen()
    }
    override val dropLeft: VMDImageViewModel = localImage(ImageAsset.DropBlue) {
        this.isHidden = deviceServiceBridge.isOpen()
    }
    override val dropRight: VMDImageViewModel = localImage(ImageAsset.DropRed) {
        this.isHidden = deviceServiceBridge.isOpen()
    }
    override val closeButton: VMDButtonViewModel<VMDTextContent> = buttonWithText(i18N.translate(TranslationKey.BUTTON_CLOSE), ::navigateToDestination)

    /**
     * Both the toolbar icon and the close button run this. HOME calls onContinue on the delegate,
     * and CLOSE calls close on it as a DialogNavigationDelegate. If the provider returns null,
     * either tap does nothing.
     */
    private fun navigateToDestination() {
        when (navigationData.destination) {
            // The provider is called only when a tap happens, so it uses whichever delegate is
            // attached at that moment.
            RegistrationInspireNavigationData.Destination.HOME -> navigationDelegateProvider()?.onContinue()
            RegistrationInspireNavigationData.Destination.CLOSE -> (navigationDelegateProvider() as? DialogNavigationDelegate)?.close()
        }
    }
}
