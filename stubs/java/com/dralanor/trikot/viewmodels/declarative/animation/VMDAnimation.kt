// Stand-in for the maker's declarative view-model library (not served by any registry):
// the animation that goes with a property change.
package com.dralanor.trikot.viewmodels.declarative.animation

class VMDAnimation
