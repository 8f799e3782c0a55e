/*
 * Holds a title and message pair, with equality by value from the data class.
 */
package ui.components

data class ScanTooltipData(
    val title: String,
    val message: String,
)
