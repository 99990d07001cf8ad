package backend

/** The signed-in customer. */
typealias PCustomer = app.model.Customer
