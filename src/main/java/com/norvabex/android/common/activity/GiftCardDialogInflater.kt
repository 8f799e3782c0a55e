/*
 * Adapts ViewGiftCardDialogBinding.inflate to a three-argument function type, so BindingDialog can
 * take it as its inflater, as GiftCardPopupDialog does.
 */
package com.norvabex.android.common.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvabex.android.databinding.ViewGiftCardDialogBinding

internal object GiftCardDialogInflater : (LayoutInflater, ViewGroup?, Boolean) -> ViewGiftCardDialogBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ViewGiftCardDialogBinding {
        return ViewGiftCardDialogBinding.inflate(inflater, parent, attach)
    }
}
