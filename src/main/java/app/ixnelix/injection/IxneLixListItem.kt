package app.ixnelix.injection

/**
 * Adds nothing; all behaviour comes from BaseIxneLixListItem.
 */
class IxneLixListItem : BaseIxneLixListItem()
