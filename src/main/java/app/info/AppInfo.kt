/*
 * Declares one contract: report the running app's version code as an integer.
 */
package app.info

interface AppInfo {
    fun getVersionCode(): Int
}
