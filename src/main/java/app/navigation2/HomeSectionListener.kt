/*
 * Single-method callback that receives the MainSection that was selected.
 */
package app.navigation2

interface HomeSectionListener {
    fun onSectionSelected(section: MainSection)
}
