/*
 * Hosts the add-to-favorite Compose screen and acts as its own navigator. A caller builds the
 * launch intent with createIntent, which stores AddToFavoriteNavigationData serialized on the
 * intent. The Koin view model is then created from that data after it is decoded back from JSON,
 * and onCreate finishes at once if the data is absent. Navigator calls from the view model land
 * here to close the screen, open the create-list dialog, run the add or clear an error.
 */
package com.norvabex.android.favorite.add

import unnamed.AddToFavoriteView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.fragment.PilotActivity
import favorite.create.CreateFavoriteListDialogFragment
import favorite.AddToFavoriteNavigationData
import favorite.AddToFavoriteView as AddToFavoriteNavigator
import favorite.AddToFavoriteViewModel
import kotlinx.serialization.json.Json
import app.injection8.getSerializedData
import app.injection8.hasSerializedData
import app.injection8.putSerializedData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder

class AddToFavoriteActivity : PilotActivity<AddToFavoriteViewModel, AddToFavoriteNavigator>(),
    KoinComponent, AddToFavoriteNavigator {

    companion object {

        fun createIntent(
            navigationData: AddToFavoriteNavigationData,
            context: Context
        ): Intent = Intent(context, AddToFavoriteActivity::class.java)
            .putSerializedData(navigationData, AddToFavoriteNavigationData.serializer())
    }

    /**
     * Koin resolves this delegate lazily, with parameters from createViewModelParams, so the
     * intent data is decoded only when the view model is first read.
     */
    private val viewModel: AddToFavoriteViewModel by viewModel(parameters = ::createViewModelParams)

    private fun createViewModelParams(): ParametersHolder {
        val data: AddToFavoriteNavigationData =
            Json.decodeFromString(AddToFavoriteNavigationData.serializer(), getSerializedData())

        return AddToFavoriteViewModel.createRoute(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen cannot be built without its navigation data
        if (!hasSerializedData()) {
            // finish only schedules the close, and Android still requires super.onCreate to be
            // called. The early return stops the missing-data path from going further.
            finish()
            super.onCreate(savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun Content(viewModel: AddToFavoriteViewModel) {
        AddToFavoriteView(viewModel = viewModel)
    }

    override fun getScreenViewModel(): AddToFavoriteViewModel = viewModel

    override fun close() {
        // Closing through the back dispatcher lets any registered back callbacks run before the
        // activity is popped.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun navigateToCreateFavoriteList() {

        val myDialog = CreateFavoriteListDialogFragment.create(this)

        myDialog.show(supportFragmentManager, myDialog.tag)
    }

    override suspend fun deliverResult() {

        viewModel.addToFavorite()
    }

    override fun dismissAction() {
        // Setting the observed error state back to null is how a dismissed error is cleared.
        viewModel.errorMessages.value = null
    }
}
