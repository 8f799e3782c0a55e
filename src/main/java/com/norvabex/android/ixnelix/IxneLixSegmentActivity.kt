/*
 * Runs the segment screen as a separate Compose activity. createIntent serializes the segment code
 * into the intent. The view model decodes that data, maps it into view state and passes the state
 * to IxneLixSegmentContent. close() finishes the activity when the navigator is asked to leave.
 */
package com.norvabex.android.ixnelix

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import app.fragment.PilotActivity
import kotlinx.serialization.json.Json
import app.injection8.getSerializedData
import app.injection8.putSerializedData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import app.ixnelix.segment.IxneLixSegmentNavigationData
import app.ixnelix.segment.IxneLixSegmentNavigator
import app.ixnelix.segment.IxneLixSegmentViewState
import app.ixnelix.injection.IxneLixSegmentView as IxneLixSegmentContent

class IxneLixSegmentActivity : PilotActivity<IxneLixSegmentViewState, IxneLixSegmentNavigator>(), KoinComponent, IxneLixSegmentNavigator {

    /**
     * The parameters are decoded from the intent data written by createIntent; both sides use
     * IxneLixSegmentNavigationData.serializer(), so a change to that class affects both
     * ends.
     */
    val viewModel: IxneLixSegmentViewState by viewModel {
        // Json.decodeFromString throws a SerializationException if the intent data does not match
        // the serializer.
        IxneLixSegmentViewState.mapNavigationData(
            Json.decodeFromString(
                IxneLixSegmentNavigationData.serializer(),
                getSerializedData()
            )
        )
    }

    override fun getScreenViewModel() = viewModel

    @Composable
    override fun Content(viewModel: IxneLixSegmentViewState) {
        IxneLixSegmentContent(viewModel)
    }

    /**
     * Closing from the navigator finishes this activity, which returns the user to whichever
     * screen started it.
     */
    override fun close() {
        finish()
    }

    companion object {
        fun createIntent(context: Context, segmentCode: String): Intent =
            Intent(context, IxneLixSegmentActivity::class.java).putSerializedData(
                IxneLixSegmentNavigationData(segmentCode),
                IxneLixSegmentNavigationData.serializer()
            )
    }
}
