package app.runtime;

import android.content.Context;
import android.content.DialogInterface;

import org.bouncycastle.crypto.Digest;

import java.util.LinkedHashMap;

import app.cache.LruCache;
import app.common.Event;

/**
 * One name for several roles, each with its own constructor: the alert-dialog builder, a
 * size-bounded cache, a symbol version's error-correction block groups, and the keyed hash
 * functions of a hash-based signature.
 */
public final class CacheConfig {

    // Alert-dialog builder
    public final Context context;
    public final DialogParams params;

    // Size-bounded cache: at most maxSize entries, least recently used evicted first
    public final int maxSize;
    public final LinkedHashMap map;

    // Error-correction block groups: codewords per block, and an Event[] of the groups
    public final int ecCodewords;
    public final Object blocks;

    // Keyed hash functions over the digest
    public final Digest digest;
    public final int keyLength;

    private CacheConfig(Context context, int maxSize, int capacity, int ecCodewords, Object blocks, Digest digest, int keyLength) {
        this.context = context;
        this.params = context != null ? new DialogParams() : null;
        this.maxSize = maxSize;
        this.map = capacity >= 0 ? new LruCache(this, capacity) : null;
        this.ecCodewords = ecCodewords;
        this.blocks = blocks;
        this.digest = digest;
        this.keyLength = keyLength;
    }

    public CacheConfig(Context context) {
        this(context, 0, -1, 0, null, null, 0);
    }

    public CacheConfig(int maxSize, int initialCapacity) {
        this(null, maxSize, initialCapacity, 0, null, null, 0);
    }

    public CacheConfig(int ecCodewords, Event block, int kind) {
        this(null, 0, -1, ecCodewords, new Event[] {block}, null, 0);
    }

    public CacheConfig(int ecCodewords, Event first, Event second) {
        this(null, 0, -1, ecCodewords, new Event[] {first, second}, null, 0);
    }

    public CacheConfig(Digest digest, int digestSize) {
        this(null, 0, -1, 0, null, digest, digestSize);
    }

    // --- alert-dialog builder ---

    public CacheConfig setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public CacheConfig title(CharSequence title) {
        return setTitle(title);
    }

    public CacheConfig setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public CacheConfig message(CharSequence message) {
        return setMessage(message);
    }

    public CacheConfig setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public CacheConfig positiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public CacheConfig setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    public CacheConfig negativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public BaseDialog create() {
        return new BaseDialog(context, params);
    }

    public BaseDialog show() {
        BaseDialog dialog = create();
        dialog.show();
        return dialog;
    }

    // --- size-bounded cache ---

    public void put(Object key, Object value) {
        synchronized (this) {
            map.put(key, value);
        }
    }

    // --- keyed hash functions ---

    // The keyed hash with the given function type: digest(type as a big-endian block, key, input).
    public byte[] hashWithKey(byte[] key, int type, byte[] input) {
        byte[] prefix = new byte[keyLength];
        for (int i = 0; i < 4 && i < keyLength; i++) {
            prefix[keyLength - 1 - i] = (byte) (type >>> (8 * i));
        }
        digest.update(prefix, 0, prefix.length);
        digest.update(key, 0, key.length);
        digest.update(input, 0, input.length);
        byte[] out = new byte[keyLength];
        digest.doFinal(out, 0);
        return out;
    }

    // The pseudo-random function keyed by key over a 32-byte address.
    public byte[] hash(byte[] key, byte[] address) {
        if (key.length != keyLength) {
            throw new IllegalArgumentException("wrong key length");
        }
        if (address.length != 32) {
            throw new IllegalArgumentException("wrong address length");
        }
        return hashWithKey(key, 3, address);
    }
}
