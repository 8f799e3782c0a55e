/*
 * Shows a cocktail detail screen from ItemDetailNavigationData that newIntent serializes into the
 * launching intent and the viewModel delegate decodes back out. The activity is also the screen's
 * CocktailDetailNavigator, so the view model's share, close and search requests arrive at the
 * overrides here. onCreate must reject an intent without that data before anything reads the view
 * model, because decoding needs it.
 */
package com.norvabex.android.cocktail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.runtime.Composable
import app.resources4.AppScope
import app.fragment.PilotActivity
import app.cocktail.CocktailDetailNavigator
import app.cocktail.CocktailDetailScreenViewModel
import com.dralanor.coffeeshop.util.IntentUtil
import com.norvabex.android.search.searchresults.ProductSearchResultsActivity
import app.navigation3.ItemDetailNavigationData
import app.injection8.getSerializedData
import app.injection8.hasSerializedData
import app.injection8.putSerializedData
import app.di4.ResourceKey
import kotlinx.serialization.json.Json
import app.ids.MessageResolver
import itemlist.SearchResultsNavigationData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import app.imagemapping.FeatureFlags
import app.cocktail3.CocktailsDetailView

class CocktailsDetailActivity: PilotActivity<CocktailDetailScreenViewModel, CocktailDetailNavigator>(), KoinComponent, CocktailDetailNavigator {

    /**
     * The parameters lambda runs only when Koin creates the view model, and it decodes the
     * intent's JSON at that moment. A missing extra would fail here, which onCreate prevents.
     */
    private val viewModel: CocktailDetailScreenViewModel by viewModel(parameters = {
        CocktailDetailScreenViewModel.createScreen(
            Json.decodeFromString(ItemDetailNavigationData.serializer(), getSerializedData())
        )
    })

    @Composable
    override fun Content(viewModel: CocktailDetailScreenViewModel) {
        CocktailsDetailView(viewModel = viewModel)
    }
    override fun shareCocktail(name: String, sharingUrl: String) {
        // The shared text is the name, a blank line, then the URL.
        val message = name + "\n\n" + sharingUrl

        IntentUtil.sendSharingIntent(
            this,
            MessageResolver.resolve(ResourceKey.SHARE_TITLE),
            MessageResolver.resolve(ResourceKey.SHARE_SUBJECT),
            message,
        )
    }

    override fun getScreenViewModel(): CocktailDetailScreenViewModel = viewModel

    override fun close() {
        finish()
    }

    override fun navigate(navigationData: SearchResultsNavigationData) {
        startActivity(ProductSearchResultsActivity.createIntent(this, navigationData))
    }


    companion object {
        /**
         * Pairs with getSerializedData in the viewModel delegate. Both sides use
         * ItemDetailNavigationData.serializer(), which the round trip needs.
         */
        fun newIntent(context: Context, navigationData: ItemDetailNavigationData): Intent {
            val intent = Intent(context, CocktailsDetailActivity::class.java)
            return intent.putSerializedData(navigationData, ItemDetailNavigationData.serializer())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Nothing can be shown without the navigation data
        if (!hasSerializedData()) {
            // super.onCreate is still called after finish, because Android requires every onCreate
            // to call through to super.
            finish()

            super.onCreate(savedInstanceState)

            return
        }
        super.onCreate(savedInstanceState)
        AppScope.get().injectMembers(this)
        // The screen stays awake unless FeatureFlags.isDisabledFlag() returns true.
        if (!FeatureFlags.isDisabledFlag()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

    }
}
