/*
 * Extension functions flatten the displayable children of every response item into one list, of
 * ids or of paths, kept in response order.
 */
package api.models

fun CategoryInformationResponse.displayableChildrenIds(): List<String> {
    val displayableChildrenIds = mutableListOf<String>()
    for (item in items ?: emptyList()) {
        // A missing id becomes an empty string, so each child still adds one entry; a null
        // children list adds nothing.
        item.displayableChildren?.map{category -> category.id ?: "" }?.let { displayableChildrenIds.addAll(it) }
    }
    return displayableChildrenIds
}

fun CategoryInformationResponse.displayableChildrenPaths(): List<String> {
    val displayableChildrenIds = mutableListOf<String>()
    for (item in items ?: emptyList()) {
        item.displayableChildren?.map{category -> category.path ?: "" }?.let { displayableChildrenIds.addAll(it) }
    }
    return displayableChildrenIds
}
