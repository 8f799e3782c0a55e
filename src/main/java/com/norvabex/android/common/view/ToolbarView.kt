/*
 * Concrete toolbar usable from XML or code; it adds nothing to BaseToolbarView.
 */
package com.norvabex.android.common.view

import android.content.Context
import android.util.AttributeSet

class ToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseToolbarView(context, attrs, defStyleAttr)
