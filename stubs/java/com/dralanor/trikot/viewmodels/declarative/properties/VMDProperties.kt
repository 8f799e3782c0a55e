// Stand-in for the maker's declarative view-model library (not served by any registry):
// images, rich-text spans and keyboard settings, written from the app's callers.
package com.dralanor.trikot.viewmodels.declarative.properties

/** An image the app names; the configured VMDImageProvider turns it into a drawable. */
interface VMDImageResource

object VMDNoImageResource : VMDImageResource

sealed class VMDImageDescriptor {
    data class Local(val imageResource: VMDImageResource) : VMDImageDescriptor()
    data class Remote(val url: String?, val placeholderImageResource: VMDImageResource = VMDNoImageResource) : VMDImageDescriptor()
}

/** A style given by name (a resource of the app) applied to a range of a text. */
interface VMDSpanTransform

data class VMDSpanStyleResourceTransform(val style: Any) : VMDSpanTransform

data class VMDRichTextSpan(val range: IntRange, val transform: VMDSpanTransform)

enum class VMDKeyboardType { Default, Ascii, Number, Phone, Email, Uri }

enum class VMDKeyboardReturnKeyType { Default, Done, Go, Next, Search, Send }
