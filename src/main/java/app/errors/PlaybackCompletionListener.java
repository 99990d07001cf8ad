/*
 * When a MediaPlayer finishes playing, calls a() on the shared state object; the listener itself
 * keeps no other data.
 */
package app.errors;

import android.media.MediaPlayer;

import app.util.CommonUtilsKt;

public final class PlaybackCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    public final android.support.v4.media.b_2 state;

    public PlaybackCompletionListener(android.support.v4.media.b_2 authformview) {
        state = authformview;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        android.support.v4.media.b_2 state = this.state;
        CommonUtilsKt.checkNotNullParameter(state, "this$0");
        state.a();
    }
}
