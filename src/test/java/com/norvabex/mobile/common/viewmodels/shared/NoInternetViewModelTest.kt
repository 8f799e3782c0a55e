/*
 * Tests that NoInternetViewModel, read through TopBarModel, hides its banner while connectivity is
 * WIFI or CELLULAR and shows it with the ERROR_NO_INTERNET text while it is NONE. Before each test
 * the main dispatcher becomes an UnconfinedTestDispatcher, and it is reset after, so each change
 * to the MutableStateFlow reaches the banner's state before the next assertion.
 */
package com.norvabex.mobile.common.viewmodels.shared

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.network.ConnectivityState
import i18n.I18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import localization.Translatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The no-internet banner that screens read as a TopBarModel: shown only while offline.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NoInternetViewModelTest {
    /**
     * Returns each key's own string, so the banner text is compared with the key's name.
     */
    private object Texts : I18n {
        override fun translate(key: Translatable) = key.toString()
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.toString()
        override fun translate(key: Translatable, count: Int) = key.toString()
    }

    @Before
    fun mainDispatcher() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun resetMainDispatcher() = Dispatchers.resetMain()

    @Test
    fun bannerFollowsConnectivity() {
        // Starts online, so the banner begins hidden.
        val connectivity = MutableStateFlow(ConnectivityState.WIFI)
        val banner: TopBarModel = NoInternetViewModel(Texts, connectivity)

        assertTrue(banner.hidden().value)
        connectivity.value = ConnectivityState.NONE
        assertFalse(banner.hidden().value)
        assertEquals("ERROR_NO_INTERNET", banner.text().value)
        connectivity.value = ConnectivityState.CELLULAR
        assertTrue(banner.hidden().value)
    }
}
