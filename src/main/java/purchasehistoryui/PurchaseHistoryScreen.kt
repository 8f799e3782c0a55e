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
import app.ui.components.EmptyStateView
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryState
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryViewModel
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryScreenViewModel
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryViewState
import yq.ItemTileView

/**
 * The purchase history: its title, then one row a purchase (placeholders while loading), the
 * empty state or the error.
 */
@Composable
fun PurchaseHistoryScreen(viewModel: PurchaseHistoryScreenViewModel) {
    val title by viewModel.pickerState.title.collectAsState()
    val content by viewModel.contentState.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        Text(text = title, modifier = Modifier.padding(16.dp))
        when (val current = content) {
            is PurchaseHistoryState.Loading -> PurchaseList(current.items)
            is PurchaseHistoryState.Content -> PurchaseList(current.items)
            is PurchaseHistoryState.Empty -> EmptyStateView(current.emptyViewModel, 160.dp, 160.dp, 16.dp)
            is PurchaseHistoryState.Error -> ErrorView(viewModel = current.errorViewModel)
        }
    }
}

@Composable
private fun PurchaseList(items: List<PurchaseHistoryViewModel>) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(items) { item -> PurchaseHistoryRow(item) }
    }
}

/**
 * One purchase of the history: the date and store of the receipt, then its product tiles, or the
 * view model's error in their place.
 */
@Composable
private fun PurchaseHistoryRow(viewModel: PurchaseHistoryViewModel) {
    val state by viewModel.events.collectAsState()
    Column(modifier = Modifier.fillMaxWidth()) {
        PurchaseHeader(viewModel.header)
        when (val current = state) {
            is PurchaseHistoryViewState.Content -> current.items.forEach { item ->
                ItemTileView(content = item, modifier = Modifier.fillMaxWidth())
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
