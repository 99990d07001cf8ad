/*
 * Holds an executor, an event listener, two files and a version byte array chosen from the running
 * API level at construction. dispatch wraps a code and payload in a kind-2 DeferredAction, which
 * calls this store's listener.onMessage when the executor runs it. Because the constructor takes a
 * DirectExecutor, that call completes before dispatch returns.
 */
package app.phone.support;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class VersionedKeyStore {

    public HashMap cache;
    public byte[] keyBytes;
    public boolean closed = false;
    public final Executor executor;
    public final EventListener listener;
    public final File dbFile;
    public final File journalFile;
    public final byte[] key;

    public VersionedKeyStore(AssetManager assetManager, DirectExecutor executor, EventListener eventListener, File dbFile, File journalFile) {
        this.executor = executor;
        this.listener = eventListener;
        this.dbFile = dbFile;
        this.journalFile = journalFile;
        int sdkInt = Build.VERSION.SDK_INT;
        byte[] bArr = null;
        // picks the version bytes matching the running API level, none outside 24..30
        if (sdkInt >= 24) {
            // Levels 24–25 share API_24 bytes, 26–27 share API_26, and 28–30 share API_28.
            switch (sdkInt) {
                case 24:
                case 25:
                    bArr = Article.API_24;
                    break;
                case 26:
                case 27:
                    bArr = Article.API_26;
                    break;
                case 28:
                case 29:
                case 30:
                    bArr = Article.API_28;
                    break;
                default:
                    break;
            }
        }
        // Readers of key must handle null on unsupported levels.
        key = bArr;
    }

    /**
     * The payload may be null and is passed to onMessage unchanged.
     */
    public final void dispatch(int code, Serializable serializable) {
        DeferredAction deferredAction = new DeferredAction(this, code, serializable, 2);
        executor.execute(deferredAction);
    }
}
