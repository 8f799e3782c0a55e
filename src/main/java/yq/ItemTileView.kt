/*
 * Routes list entries to their tile composables by sealed subtype and makes them tappable. Each
 * function builds one remembered lambda that calls the entry's tapAction and attaches it to the
 * caller's modifier with clickableWithRipple before dispatching. FavoriteItemTileView handles
 * favorite list entries and ItemTileView handles card items.
 */
package yq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.search.product.ProductTileContentView
import app.recipe.categories.RecipeTileContentView
import app.fentaVik.PurchasedProductTileContentView
import compose.clickableWithRipple
import app.myoffers.NewArrivalProductContentView
import app.myoffers.renderExclusivelyForMeProductContentView
import app.cards.CardItem
import favorite.detail.ListItem
import search.noticeContent
import app.search.ui.tileContent
import search.favorites.FavoriteTileContentView
import search.favorites.SharedHeaderView
import search.favorites.SharedStatusBanner
import dradador.showLink

@Composable
fun FavoriteItemTileView(content: ListItem, modifier: Modifier = Modifier) {
    // Keyed on content, the lambda is rebuilt only when a different item arrives; tapAction itself
    // is read at tap time, not here.
    val invokeOnClick = remember(content) { { content.tapAction.invoke() } }
    val contentWithClick = modifier.clickableWithRipple(action = invokeOnClick)
    // SharedHeader gets no modifier, so headers receive neither the tap handler nor any modifier
    // the caller passed in.
    when (content) {
        is ListItem.Favorite -> FavoriteTileContentView(
            content = content,
            modifier = contentWithClick
        )
        is ListItem.SharedStatusBanner -> SharedStatusBanner(
            content = content,
            modifier = contentWithClick
        )
        is ListItem.SharedHeader -> SharedHeaderView(content = content)
    }
}

@Composable
fun ItemTileView(content: CardItem, modifier: Modifier = Modifier) {
    val invokeOnClick = remember(content) { { content.tapAction.invoke() } }
    val contentWithClick = modifier.clickableWithRipple(action = invokeOnClick)
    // Each card kind here receives contentWithClick, so the whole tile is one tap target; for
    // BannerCard, the inner rows are built with a plain Modifier, so the banner column as a whole
    // handles the tap.
    when (content) {
            is CardItem.ProductCard -> ProductTileContentView(
            content = content, modifier = contentWithClick
        )
            is CardItem.RecipeCard -> RecipeTileContentView(
            content = content,
            modifier = contentWithClick
        )
            is CardItem.CocktailCard -> tileContent(
            content = content,
            modifier = contentWithClick
        )
            is CardItem.PurchasedProductCard -> PurchasedProductTileContentView(
            content = content, modifier = contentWithClick
        )
            is CardItem.DepotNoticeCard -> noticeContent(
            modifier = contentWithClick,
            content = content
            )
        is CardItem.DradaDorLinkCard -> showLink(
            content,
            modifier = contentWithClick
        )
            is CardItem.BannerCard -> BannerTileContentView(
            content = content,
            modifier = contentWithClick
        )
        is CardItem.ExclusivelyForMeProduct -> renderExclusivelyForMeProductContentView(
            product = content,
            modifier = contentWithClick
        )
        is CardItem.NewArrivalProductCard -> NewArrivalProductContentView(
            product = content,
            modifier = contentWithClick
        )
    }
}
