package filtersview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import search.filter.FilterListViewModel
import ui.components.StandardCheckboxSwitch
import ui.components.ToolbarWithButtons

/**
 * The screen of one filter's choices: the toolbar with its close button, then one checkbox row per
 * choice. Toggling a row applies the choice and the view model closes the screen.
 */
@Composable
fun showFilterChoiceList(viewModel: FilterListViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        ToolbarWithButtons(viewModel.topBar)
        LazyColumn {
            items(viewModel.filters) { choice ->
                StandardCheckboxSwitch(
                    choice,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
    }
}
