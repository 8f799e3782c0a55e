package com.norvabex.android.ixnelix

/**
 * Adds no members; all behaviour comes from BaseIxneLixFragment.
 */
class IxneLixOverviewFragment : BaseIxneLixFragment()
