// Stand-in for the maker's declarative view-model library (not served by any registry): marks a
// view model whose published subclass extends superClass; the app only reads it as a marker.
package com.dralanor.trikot.viewmodels.declarative

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class PublishedSubClass(val superClass: KClass<*>)
