package app.channels

import kotlinx.coroutines.channels.Channel

/** Where signals are sent. */
interface SignalSink

/** Sends signals into a conflated channel, so a slow receiver sees the latest. */
class SignalChannel : SignalSink {
    val channel: Channel<Any?> = Channel(Channel.CONFLATED)

    fun emit(value: Any?) {
        channel.trySend(value)
    }
}
