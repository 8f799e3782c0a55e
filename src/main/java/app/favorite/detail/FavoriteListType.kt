/*
 * Two modes a favorite list can be tagged with: editable or read-only.
 */
package app.favorite.detail

enum class FavoriteListType { EDITABLE, READ_ONLY }
