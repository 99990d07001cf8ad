package app.contacts

/** The contact-list row model, under the name the support delegate uses. */
typealias ContactItem = contactitems.ContactItem
