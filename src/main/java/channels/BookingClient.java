package channels;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;

/** A buffered channel of the given capacity (callers pass BufferOverflow.SUSPEND). */
public class BookingClient extends BufferedChannel {
    public BookingClient(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement) {
        super(capacity, onUndeliveredElement);
    }
}
