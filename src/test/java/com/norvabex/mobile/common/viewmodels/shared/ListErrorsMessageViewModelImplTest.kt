/*
 * Tests the text and hidden state of ListErrorsMessageViewModelImpl in list mode and in
 * single-error mode, on an unconfined scope.
 */
package com.norvabex.mobile.common.viewmodels.shared

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The error box of the favourite-list dialogs: its message and when it shows.
 */
class ListErrorsMessageViewModelImplTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Test
    fun listsEveryErrorUnderTheTitleAndHidesOnceTheListIsEmpty() {
        val viewModel = ListErrorsMessageViewModelImpl(listOf("a", "b"), "Oops", coroutineScope = scope)

        // The title, a blank line, then for each error a bullet, a space, the error, a space and a
        // newline.
        assertEquals("Oops\n\n\u2022 a \n\u2022 b \n", viewModel.message.text)
        assertFalse(viewModel.isHidden)

        viewModel.setErrors(emptyList())
        assertTrue(viewModel.isHidden)
    }

    @Test
    fun singleErrorModeShowsOnlyTheFirstErrorWithoutTitle() {
        val viewModel = ListErrorsMessageViewModelImpl(listOf("a", "b"), "Oops", displaySingleError = true, coroutineScope = scope)

        // Only the first error, with no title or bullet.
        assertEquals("a", viewModel.message.text)
    }
}
