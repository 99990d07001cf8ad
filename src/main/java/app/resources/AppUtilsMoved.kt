/*
 * Attaches calls to pooled connections and reads named event fields. acquireSocket and
 * findConnection both walk pool.connections in order and attach the first connection that passes
 * their checks to the call. acquireSocket moves the call's single reference off its current
 * connection and returns the socket the release hands back, while findConnection adds a new
 * CallReference. readEventField stores one named value from reader into event and reports whether
 * the name was handled, so a caller can deal with other names itself.
 */
package app.resources

import app.net.ConnectionRegistry
import app.net.NetworkRoute
import app.net.TargetAddress
import app.net.connection.CallReference
import app.net.connection.ConnectionCall
import app.util.MapHelper
import io.sentry.ILogger
import io.sentry.M0_2
import io.sentry.g0_2
import io.sentry.protocol.C_2
import java.lang.ref.Reference
import java.net.Socket

/**
 * Parts moved verbatim from AppUtils' companion: OkHttp 3 connection-pool internals and Sentry's
 * event-field reader, whose library classes (StreamAllocation era OkHttp, Sentry internals) this
 * build does not have.
 */
object AppUtilsMoved {
    fun acquireSocket(
        pool: ConnectionRegistry,
        address: TargetAddress,
        call: ConnectionCall
    ): Socket? {
        // Skips connections that are not eligible for address (checked with no route), those with
        // no sharedSession, and the one the call already holds; the first connection left decides
        // the outcome, so later ones are never looked at.
        for (connection in pool.connections) {
            if (!connection.isEligible(address, null)) continue
            if (connection.sharedSession == null) continue
            if (connection === call.activeConnection()) continue
            // Goes ahead only when the call has no exchange and is the only call on its
            // connection; otherwise the first candidate makes this throw IllegalStateException.
            if (call.exchange == null && call.connection.calls.size == 1) {
                val reference = call.connection.calls[0] as Reference<ConnectionCall>
                // The reference is taken before the release so that it can be added to the new
                // connection; the socket the release returns is what this method returns.
                val deallocSocket = call.releaseConnection(true, false, false)
                call.connection = connection
                connection.calls.add(reference)
                return deallocSocket
            } else {
                throw IllegalStateException()
            }
        }
        // Null when no connection passed the checks, with the call left where it was.
        return null
    }

    fun readEventField(event: M0_2, name: String, reader: g0_2, logger: ILogger): Boolean {
        var returnValue = false
        // Each name listed sets one field of event and yields true; any other name leaves event as
        // it was and yields false.
        when (name) {
            "sdk" -> {
                event.q = reader.c0(logger, io.sentry.protocol.i_2(7)) as io.sentry.protocol.q_2?
                returnValue = true
            }
            "breadcrumbs" -> {
                event.G1 = reader.U(logger, io.sentry.d_2(0))
                returnValue = true
            }
            "contexts" -> {
                val contexts = io.sentry.d_2.e(reader, logger)
                // putAll merges into the contexts event already holds, so existing entries stay
                // unless the same key is read again.
                event.d.putAll(contexts)
                returnValue = true
            }
            "event_id" -> {
                event.c = reader.c0(logger, io.sentry.protocol.i_2(9)) as io.sentry.protocol.s_2?
                returnValue = true
            }
            "platform" -> {
                event.Z = reader.f0()
                returnValue = true
            }
            "release" -> {
                event.X = reader.f0()
                returnValue = true
            }
            "dist" -> {
                event.F1 = reader.f0()
                returnValue = true
            }
            "environment" -> {
                event.Y = reader.f0()
                returnValue = true
            }
            "server_name" -> {
                event.E1 = reader.f0()
                returnValue = true
            }
            "request" -> {
                event.x = reader.c0(logger, io.sentry.protocol.i_2(4)) as io.sentry.protocol.n_2?
                returnValue = true
            }
            "user" -> {
                event.C1 = reader.c0(logger, io.sentry.protocol.i_2(18)) as C_2?
                returnValue = true
            }
            "tags" -> {
                event.y = MapHelper.copyOf(reader.b0() as Map<String, String>?)
                returnValue = true
            }
            "extra" -> {
                event.I1 = MapHelper.copyOf(reader.b0() as Map<String, Any>?)
                returnValue = true
            }
            "debug_meta" -> {
                event.H1 = reader.c0(logger, io.sentry.d_2(25)) as io.sentry.protocol.d_2?
                returnValue = true
            }
        }
        return returnValue
    }

    fun findConnection(
        pool: ConnectionRegistry,
        address: TargetAddress,
        call: ConnectionCall,
        route: NetworkRoute?
    ) {
        // Takes the first connection eligible for address and route. A call that already has a
        // connection makes it throw rather than be replaced. Setting acquired and adding a
        // CallReference with the call's callContext registers the call on that connection. With no
        // eligible connection the call stays unchanged.
        for (connection in pool.connections) {
            if (!connection.isEligible(address, route)) continue
            if (call.connection != null) throw IllegalStateException()
            call.connection = connection
            call.acquired = true
            connection.calls.add(CallReference(call, call.callContext))
            break
        }
    }
}
