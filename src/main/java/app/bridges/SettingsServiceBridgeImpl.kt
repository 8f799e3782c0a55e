/*
 * Exposes the settings language as a ShoppingStateProvider stream of Language values, mapping each
 * raw code before wrapping it.
 */
package app.bridges

import app.account.ProductViewData
import app.store2.FlowWrapper
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.store2.toFlowWrapper
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SettingsServiceBridgeImpl(
    private val settingsService: ProductViewData,
) : ShoppingStateProvider {

    /**
     * The final distinctUntilChanged is needed because different non-English codes collapse to
     * FRENCH, so "fr" followed by "es" would otherwise emit FRENCH twice.
     */
    override fun observeState(): FlowWrapper<Language> =
        settingsService.observeLanguage()
            .distinctUntilChanged2()
            .toFlow()
            .map { value ->
                // Any language code other than English is treated as French.
                if (value == "en") Language.ENGLISH else Language.FRENCH
            }
            .distinctUntilChanged()
            .toFlowWrapper()
}
