package channels;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferedChannel;

/** Kind 1: a rendezvous channel; kind 0: an unlimited channel. */
public class UserIdType extends BufferedChannel {
    public UserIdType(int kind, Function1 onUndeliveredElement) {
        super(kind == 1 ? 0 : Integer.MAX_VALUE, onUndeliveredElement);
    }
}
