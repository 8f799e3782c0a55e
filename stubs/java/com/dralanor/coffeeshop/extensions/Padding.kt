// Stand-in for the maker's Android utility library (coffeeshop; not served by any registry):
// a view's four paddings, as View.doOnApplyWindowInsets captures them.
package com.dralanor.coffeeshop.extensions

data class Padding(val left: Int, val top: Int, val right: Int, val bottom: Int)
