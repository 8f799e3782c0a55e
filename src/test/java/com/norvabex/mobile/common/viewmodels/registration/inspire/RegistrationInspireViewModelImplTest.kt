package com.norvabex.mobile.common.viewmodels.registration.inspire

import api.models.UserProfileResponse
import app.catalog.ViewModelFactory
import app.inspire3.CustomerRegistrationRepository
import app.network.ConnectivityState
import app.registration.inspire.RegistrationInspireUseCaseImpl
import app.store2.AnalyticsTracker
import app.store2.FlowWrapper
import app.store2.ProductActions
import app.store2.StoreConfigProvider
import app.store2.StoreMapView
import app.store2.StoreScreenState
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import i18n.I18n
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localization.Translatable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import registration.success.RegistrationSuccessNavigationData
import result.Result
import java.lang.reflect.Proxy

class RegistrationInspireViewModelImplTest {
    /**
     * Every method called on any proxy, in order; the test only checks that trackLead is among
     * them.
     */
    private val calls = mutableListOf<String>()
    private val registered = mutableListOf<Pair<String, Boolean>>()
    private val opened = mutableListOf<String>()
    /**
     * Completed by navigateToRegistrationSuccess; the test suspends on it for at most 5 s.
     */
    private val success = CompletableDeferred<RegistrationSuccessNavigationData>()

    /** An "initié" account (errorState true) whose cached card number is 6000 1111. */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        calls += method.name
        // Answers by method name alone, whatever the interface, and returns null for every other
        // name.
        when (method.name) {
            "errorState" -> FlowWrapper(flowOf(true))
            "getTitle" -> FlowWrapper(flowOf("6000 1111"))
            "getSubtitle" -> FlowWrapper(flowOf("6000 2222"))
            "readString" -> "https://example.com/policy"
            "hashCode" -> 0
            "toString" -> "recorder"
            else -> null
        }
    } as T

    private val repository = object : CustomerRegistrationRepository {
        override fun clear() {}
        override fun observeCustomer(): Flow<Result<UserProfileResponse, Throwable>> = flowOf()
        override suspend fun loadCustomer() {}
        // Records each card and its communications choice; an empty list means no registration was
        // attempted.
        override suspend fun registerCard(cardNumber: String, acceptCommunications: Boolean) {
            registered += cardNumber to acceptCommunications
        }
        override suspend fun registerEmail(email: String) {}
    }

    private val i18n = object : I18n {
        // Each translation is the key's own string, so the terms link is opened as
        // "REGISTRATION_INSPIRE_TERMS_AND_CONDITIONS_URL".
        override fun translate(key: Translatable) = key.toString()
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.toString()
        override fun translate(key: Translatable, count: Int) = key.toString()
    }

    private val delegate = object : RegistrationInspireNavigationDelegate {
        override fun navigateBack() {}
        override fun navigateToRegistrationSuccess(registrationSuccessNavigationData: RegistrationSuccessNavigationData) {
            success.complete(registrationSuccessNavigationData)
        }
        override fun close() {}
        override fun openUrl(url: String) { opened += url }
    }

    /**
     * Each recorder call makes a separate proxy, but every proxy answers the same whatever its
     * interface.
     */
    private fun viewModel(scope: CoroutineScope) = RegistrationInspireViewModelImpl(
        RegistrationInspireNavigationData(),
        { delegate },
        scope,
        i18n,
        RegistrationInspireUseCaseImpl(repository, recorder<StoreScreenState>(), recorder<StoreMapView>(), recorder<ProductActions>(), recorder<StoreMapView>()),
        recorder<StoreScreenState>(),
        recorder<StoreConfigProvider>(),
        flowOf(ConnectivityState.WIFI),
        recorder<StoreMapView>(),
        recorder<AnalyticsTracker>(),
        recorder<ViewModelFactory>()
    )

    @Test
    fun initieConfirmsRestoredCardAndOpensSuccess() = runBlocking {
        // Dispatchers.Unconfined runs each launched coroutine at once on the calling thread until
        // it suspends, so flows emitted by flowOf reach the view model during its construction.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val viewModel = viewModel(scope)
        val form = viewModel.containerViewModel.conditionsFormViewModel
        // The card field already holds the proxy's title value before any action runs.
        assertEquals("6000 1111", viewModel.containerViewModel.cardNumberTextField.text)

        // Conditions unchecked and no communications choice: errors shown, nothing registered.
        viewModel.button.actionBlock()
        assertNotNull(viewModel.errorMessage)
        assertTrue(registered.isEmpty())

        // The conditions' links open the terms, then the privacy policy.
        form.conditionsCheckmark.label.annotations.forEach { it.action!!() }
        assertEquals(listOf("REGISTRATION_INSPIRE_TERMS_AND_CONDITIONS_URL", "https://example.com/policy"), opened)
        (form.conditionsCheckmark as VMDToggleViewModelImpl<*>).isOn = true
        form.communicationAgreeButton.actionBlock()
        assertTrue(form.communicationAgreeButton.content is RegistrationInspireTextContent.Selected)
        viewModel.button.actionBlock()
        // withTimeout throws if the success navigation has not come within 5000 ms.
        val data = withTimeout(5_000) { success.await() }
        assertEquals(listOf("6000 1111" to true), registered)
        // "6000 2222" comes from the proxies' getSubtitle.
        assertEquals(RegistrationSuccessNavigationData(true, "6000 2222", RegistrationInspireNavigationData.Destination.HOME), data)
        assertTrue("trackLead" in calls)
        // Cancelling the scope stops the view model's collectors before the test ends.
        scope.cancel()
    }
}
