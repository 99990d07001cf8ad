package app.requests

/** The parameters and options an authorized request is built from. */
class RequestFactory(val parameters: Map<String, Any?>?, val options: Map<String, Any?>?)
