/*
 * Shows offer conditions in Compose, built from navigation data carried in the launching Intent as
 * serialized JSON. createIntent writes the data, the Koin viewModel delegate decodes it with the
 * same serializer to build the view model, and Content renders that model. The activity is its own
 * CloseableNavigation, so close goes through the back dispatcher.
 */
package com.norvabex.android.myoffers

import app.fragment.PilotActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation
import kotlinx.serialization.json.Json
import app.injection8.getSerializedData
import app.injection8.hasSerializedData
import app.injection8.putSerializedData
import app.myoffers3.OfferConditionsNavigationData
import app.myoffers3.OfferConditionsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import app.myoffers.renderOfferConditionsView as OfferConditionsView

class OfferConditionsActivity :
    PilotActivity<OfferConditionsViewModel, CloseableNavigation>(),
    KoinComponent,
    CloseableNavigation {
    companion object {
        fun createIntent(context: Context, navigationData: OfferConditionsNavigationData): Intent {
            val intent = Intent(context, OfferConditionsActivity::class.java)
            return intent.putSerializedData(navigationData, OfferConditionsNavigationData.serializer())
        }
    }

    /**
     * The factory runs only when the view model is first requested, so decoding is deferred until
     * then.
     */
    private val conditionsViewModel: OfferConditionsViewModel by viewModel {
        val navigationData = Json.decodeFromString(
            OfferConditionsNavigationData.serializer(),
            getSerializedData(),
        )
        OfferConditionsViewModel.invoke(navigationData)
    }

    override fun getScreenViewModel(): OfferConditionsViewModel = conditionsViewModel

    @Composable
    override fun Content(viewModel: OfferConditionsViewModel) {
        OfferConditionsView(viewModel)
    }

    override fun close() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With no data the activity finishes, yet super.onCreate must still be called as Android
        // requires; the early return skips the dim setting.
        if (!hasSerializedData()) {
            finish()
            super.onCreate(savedInstanceState)
            return
        } else {
            super.onCreate(savedInstanceState)
        }

        // Runs after super.onCreate and sets the dim behind the window to 0.1, a faint shade.
        window.setDimAmount(0.1f)
    }
}
