package app.ixnelix.injection

/**
 * Adds nothing; all behaviour comes from IxneLixFragment.
 */
class IxneLixListItem : IxneLixFragment()
