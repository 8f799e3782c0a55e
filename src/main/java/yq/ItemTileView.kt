package yq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.search.product.ProductTileContent
import app.recipe.categories.RecipeTileContentView
import app.fentaVik.PurchasedProductTileContent
import compose.clickableWithRipple
import app.myoffers.newArrivalProductContentView
import app.myoffers.renderExclusivelyForMeProductContentView
import app.cards.CardItem
import favorite.detail.ListItem
import app.search5.noticeContent
import app.search.ui.tileContent
import search.favorites.FavoriteTileContentView
import search.favorites.SharedHeaderView
import favorite.detail.SharedStatusBanner
import dradador.showLink

@Composable
fun FavoriteItemTileView(content: ListItem, modifier: Modifier = Modifier) {
    // Keyed on content, so the lambda is rebuilt only when the item changes. It reads tapAction
    // when tapped, not when composed.
    val invokeOnClick = remember(content) { { content.tapAction.invoke() } }
    val contentWithClick = modifier.clickableWithRipple(onClick = invokeOnClick)
    // SharedHeader ignores contentWithClick, so headers are the only list entries that are not
    // tappable.
    when (content) {
        is ListItem.Favorite -> FavoriteTileContentView(
            favoriteTile = content,
            modifier = contentWithClick
        )
        is ListItem.SharedStatusBanner -> SharedStatusBanner(
            sharedStatusBanner = content,
            modifier = contentWithClick
        )
        is ListItem.SharedHeader -> SharedHeaderView(sharedHeader = content)
    }
}

@Composable
fun ItemTileView(content: CardItem, modifier: Modifier = Modifier) {
    // Same keyed remember as the favorites list, so onClick only changes when the card does.
    val invokeOnClick = remember(content) { { content.tapAction.invoke() } }
    val contentWithClick = modifier.clickableWithRipple(onClick = invokeOnClick)
    // Every card type gets contentWithClick, so the whole tile is the tap target and shares one
    // ripple and tap action.
    when (content) {
            is CardItem.ProductCard -> ProductTileContent(
            productCard = content, modifier = contentWithClick
        )
            is CardItem.RecipeCard -> RecipeTileContentView(
            item = content,
            modifier = contentWithClick
        )
            is CardItem.CocktailCard -> tileContent(
            item = content,
            modifier = contentWithClick
        )
            is CardItem.PurchasedProductCard -> PurchasedProductTileContent(
            productCard = content, modifier = contentWithClick
        )
            is CardItem.DepotNoticeCard -> noticeContent(
            modifier = contentWithClick,
            cardItem = content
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
            model = content,
            modifier = contentWithClick
        )
        is CardItem.NewArrivalProductCard -> newArrivalProductContentView(
            model = content,
            modifier = contentWithClick
        )
    }
}
