package purchasehistoryui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search5.ErrorView
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryViewModel
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryViewState
import yq.ItemTileView

/**
 * One purchase of the history: the date and store of the receipt, then its product tiles, or the
 * view model's error in their place.
 */
@Composable
fun PurchaseHistoryScreen(viewModel: PurchaseHistoryViewModel) {
    val state by viewModel.events.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        PurchaseHeader(viewModel.header)
        when (val current = state) {
            is PurchaseHistoryViewState.Content -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(current.items) { item ->
                    ItemTileView(content = item, modifier = Modifier.fillMaxWidth())
                }
            }
            is PurchaseHistoryViewState.Error -> ErrorView(viewModel = current.alert)
        }
    }
}

@Composable
private fun PurchaseHeader(header: PurchaseHistoryViewModel.Header) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = header.purchasedDate)
        // The store line shows only when the receipt names a store; its prefix goes before it.
        header.purchasedStore?.let { store ->
            Text(text = listOfNotNull(header.purchasedStorePrefix, store).joinToString(" "))
        }
    }
}
