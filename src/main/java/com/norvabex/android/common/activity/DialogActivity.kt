package com.norvabex.android.common.activity

import android.annotation.SuppressLint

/**
 * A screen shown as a dialog over the previous one (its theme is set in the manifest); it keeps
 * its state across recreation like any SavedStateActivity.
 */
@SuppressLint("Registered")
open class DialogActivity : SavedStateActivity()
