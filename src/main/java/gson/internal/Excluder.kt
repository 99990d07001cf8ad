/*
 * Lets the code name Gson's internal Excluder from package gson.internal.
 */
package gson.internal

typealias Excluder = com.google.gson.internal.Excluder
