package di

import app.store2.ShoppingStateProvider
import app.store2.StoreInfo
import app.store3.PlayStoreLinkProvider
import common.formatter.NumberFormatter
import org.koin.dsl.module

/**
 * Each provider is created once and shared across the Koin container.
 */
val dataModule = module {
    single {
        NumberFormatter(get<ShoppingStateProvider>())
    }
    single {
        PlayStoreLinkProvider(get<StoreInfo>())
    }
}
