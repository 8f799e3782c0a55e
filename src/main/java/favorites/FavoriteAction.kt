/*
 * Actions a favorite button can lead to, chosen by FavoriteUseCaseImpl.
 */
package favorites

enum class FavoriteAction {
    LOGIN,
    ADD_TO_FAVORITE,
    CREATE_FAVORITE_LIST,
    INACTIVE_FUNCTIONALITY,
    NOTHING
}
