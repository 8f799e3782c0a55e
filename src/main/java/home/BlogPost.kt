/*
 * Immutable display model for one blog post card.
 */
package home

import app.ui.Caption

data class BlogPost(
    val isLoading: Boolean = false,
    val imageContent: Caption,
    val category: String?,
    val title: String,
    val text: String?
)
