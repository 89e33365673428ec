package app.contact

/**
 * The contact screens' base (follow, block, contact menu, loadContact, onContactLoaded) is
 * ContactDetailFragment; its subclasses name it BaseContactFragment.
 */
typealias BaseContactFragment = ContactDetailFragment
