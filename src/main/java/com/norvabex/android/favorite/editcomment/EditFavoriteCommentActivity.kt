/*
 * Hosts the Compose screen for editing a favorite's comment and acts as its listener. createIntent
 * stores EditFavoriteCommentNavigationData serialized on the intent. The view model is built
 * lazily from that data, decoded from JSON and turned into parameters by
 * EditFavoriteCommentViewModel.toScreenData. onCreate finishes straight away if the intent carries
 * no data.
 */
package com.norvabex.android.favorite.editcomment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.fragment.PilotActivity
import app.favorite.di.EditFavoriteCommentView
import app.favorite.editcomment.EditFavoriteCommentListener
import app.favorite.editcomment.EditFavoriteCommentNavigationData
import app.favorite.editcomment.EditFavoriteCommentViewModel
import kotlinx.serialization.json.Json
import app.injection8.getSerializedData
import app.injection8.hasSerializedData
import app.injection8.putSerializedData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder

class EditFavoriteCommentActivity :
    PilotActivity<EditFavoriteCommentViewModel, EditFavoriteCommentListener>(),
    KoinComponent, EditFavoriteCommentListener {

    companion object {

        fun createIntent(
            navigationData: EditFavoriteCommentNavigationData,
            context: Context
        ): Intent = Intent(
            context,
            EditFavoriteCommentActivity::class.java
        ).putSerializedData(navigationData, EditFavoriteCommentNavigationData.serializer())
    }

    /**
     * Koin's delegate is lazy, so createViewModelParams, and with it getSerializedData, runs only
     * when the view model is first read.
     */
    private val viewModel: EditFavoriteCommentViewModel by viewModel(
        parameters = ::createViewModelParams
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen cannot be built without its navigation data
        if (!hasSerializedData()) {
            finish()
            // Android still requires super.onCreate after finish. The return stops here so nothing
            // else runs for a screen that has no data.
            super.onCreate(savedInstanceState)
            return
        }

        super.onCreate(savedInstanceState)
    }

    private fun createViewModelParams(): ParametersHolder {
        val data: EditFavoriteCommentNavigationData =
            Json.decodeFromString(EditFavoriteCommentNavigationData.serializer(), getSerializedData())

        return EditFavoriteCommentViewModel.toScreenData(data)
    }

    @Composable
    override fun Content(viewModel: EditFavoriteCommentViewModel) {
        EditFavoriteCommentView(viewModel = viewModel)
    }

    override fun getScreenViewModel(): EditFavoriteCommentViewModel = viewModel

    override fun close() {
        // Closing via the back dispatcher lets registered back callbacks run before the activity
        // is popped.
        onBackPressedDispatcher.onBackPressed()
    }
}
