/*
 * Shows a Compose onboarding screen for choosing a favorite store, hosted by a PilotActivity whose
 * StoreViewModel comes from Koin. The activity also implements StoreContentView, so close and
 * refreshStore are its two ways out: both finish it, and only refreshStore sets a result first.
 */
package com.norvabex.android.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import favorite.onboarding2.StoreContentView
import favorite.onboarding2.StoreViewModel
import app.injection5.DefineFavoriteStoreOnboardingView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.fragment.PilotActivity

internal class DefineFavoriteStoreOnboardingActivity : PilotActivity<StoreViewModel, StoreContentView>(),
    StoreContentView {

    private val viewModel: StoreViewModel by viewModel()

    override fun getScreenViewModel(): StoreViewModel = viewModel

    @Composable
    override fun Content(viewModel: StoreViewModel) {
        DefineFavoriteStoreOnboardingView(viewModel)
    }

    override fun close() {
        finish()
    }

    override fun refreshStore() {
        // The result code is set before finish so the caller started for result receives it; close
        // leaves the default result.
        setResult(952)
        finish()
    }

    companion object {
        fun createIntent(context: Context) =
            Intent(context, DefineFavoriteStoreOnboardingActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate has set up the window, then sets the dim amount behind this
        // window to 0.1.
        window.setDimAmount(0.1f)
    }
}
