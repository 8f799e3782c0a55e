/*
 * Extends the error banner contract so its list of errors can be replaced later.
 */
package com.norvabex.mobile.common.viewmodels.shared

interface ListErrorsMessageViewModel : ErrorMessageViewModel {
    fun setErrors(newErrors: List<String>)
}
