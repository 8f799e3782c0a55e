package com.norvabex.android.ixnelix

/**
 * Adds no members; all behaviour comes from BaseIxneLixFragment.
 */
class IxneLixActivity2 : BaseIxneLixFragment()
