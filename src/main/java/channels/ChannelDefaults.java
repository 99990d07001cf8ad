package channels;

import kotlinx.coroutines.channels.Channel;

/** Capacity a BUFFERED channel gets (the kotlinx.coroutines.channels.defaultBuffer property, 64 by default). */
public final class ChannelDefaults {
    public static final int defaultCapacity = Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core();

    private ChannelDefaults() {
    }
}
