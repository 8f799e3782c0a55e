package viewholder

import app.recycler.ViewModelAdapter
import app.ui.binding2.ProductCartItemBinding
import app.ui.binding2.SwipeLayoutBinding

/**
 * The cart row's own binding: a swipeable row (view_cart_item_swipeable) holds it as its included
 * header, a plain row (view_cart_item) is it.
 */
fun ViewModelAdapter<*>.ViewModelHolder<*>.productBinding(): ProductCartItemBinding =
    swipeBinding()?.header ?: binding as ProductCartItemBinding

/**
 * The swipe layer of a swipeable cart row, or null for a plain row.
 */
fun ViewModelAdapter<*>.ViewModelHolder<*>.swipeBinding(): SwipeLayoutBinding? =
    binding as? SwipeLayoutBinding
