/*
 * Renders a blog section: a header filled from the view model's footer and title, then a carousel
 * of posts. The post list comes from collecting the model's blogPosts flow as Compose state, so
 * the carousel recomposes whenever that flow emits a new list.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import buttons.ButtonModel
import app.theme.primaryText
import app.theme.secondaryAccent
import app.theme.secondaryBackground
import home.BlogPost
import home.BlogViewModel

@Composable
fun DiscoverBlogPostsView(
    viewModel: BlogViewModel
) {
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(Color.secondaryBackground),
    ) {
        // The header's horizontal padding is 16dp and its vertical padding is 24dp above and 16dp
        // below, all inside the column's secondary background.
        BlogPostHeaderView(
            Modifier
                .padding(top = 24.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp),
            viewModel.footer,
            viewModel.title,
            Color.primaryText,
        )
        // The list is passed to the carousel unchanged, so an empty list reaches it as it is.
        val articles = currentPosts(viewModel.blogPosts.collectAsState())
        BlogPostsCarouselView(articles, Color.secondaryAccent)
    }
}

/**
 * The read happens while the caller composes, so Compose tracks it and recomposes the caller when
 * the value changes.
 */
private fun currentPosts(state: State<List<ButtonModel<BlogPost>>>): List<ButtonModel<BlogPost>> = state.value
