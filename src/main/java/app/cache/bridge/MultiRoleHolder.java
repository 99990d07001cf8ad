/*
 * Holds two untyped slots, primary and secondary, plus an int kind, and gives them a different
 * role for each constructor. The roles include loading Sentry debug-meta properties from a class
 * loader or Android assets, copying a stack of scope items, caching bytes from a lazy supplier,
 * wrapping and unwrapping keys with a block cipher plus MAC, signing and verifying with
 * discrete-log keys, a Bouncy Castle endomorphism precompute callback, a 256-row multiplication
 * table and a booking/trip holder. Only the constructors, loadDebugMeta and init(boolean, ...)
 * read kind. Every other method casts the slots to its own types, so it throws ClassCastException
 * unless the holder was built or initialised for that role. Static helpers decide whether an
 * OkHttp response may be cached and compare character regions.
 */
package app.cache.bridge;

import android.content.Context;
import android.content.res.AssetManager;

import app.model.Booking2;
import app.model.Trip;
import app.util.CommonUtilsKt;

import bytes.ByteUtil;

import checks.Checks;

import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.PreCompCallback;
import org.bouncycastle.math.ec.PreCompInfo;

import org.bouncycastle.math.ec.endo.ECEndomorphism;
import org.bouncycastle.math.ec.endo.EndoPreCompInfo;

import engines.BlockCipher;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

import io.sentry.A1_2;
import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.SentryStackTraceFactory;
import io.sentry.u0_2;
import io.sentry.internal.debugmeta.IDebugMetaLoader;
import io.sentry.protocol.SentryStackTrace;
import io.sentry.protocol.SentryThread;
import io.sentry.vendor.gson.stream.JsonWriter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;

import kotlinx.coroutines.flow.A_2;

import macs.Mac;

import numbers.BigIntUtil;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.D_2;
import org.bouncycastle.crypto.H_2;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.m_2;

import params.CipherParams;
import params.DomainParams;
import params.DsaKey;
import params.KeyPair;
import params.KeyParams;
import params.KeyParamsWithRandom;
import params.PrivateKey2;
import params.PublicKey;

/**
 * Each interface method assumes the slot layout of one role, and kind alone does not guard these
 * casts.
 */
public class MultiRoleHolder implements u0_2, PreCompCallback, IDebugMetaLoader, D_2, H_2, m_2 {

    /**
     * Picks the branch in the int constructor, loadDebugMeta and init(boolean, CipherParameters);
     * for example, 17 selects the cipher-plus-MAC path in init.
     */
    public int kind;

    /**
     * The role decides the content: a logger, class loader, MAC, SecureRandom, table, supplier or
     * booking.
     */
    public Object primary;
    /**
     * The role decides the content: a logger, deque, URL, cipher, key, key copy or cached bytes.
     */
    public Object secondary;

    public MultiRoleHolder(int kind) {
        this.kind = kind;
        // 17 prepares the cipher/MAC pair used by e, i and init; 22 holds an empty list; any other
        // value starts a booking holder with a new Booking2 and no trip.
        switch (kind) {
            case 17: {
                secondary = new BlockCipher();
                primary = new Mac();
                break;
            }
            case 22: {
                secondary = new ArrayList<>();
                break;
            }
            default: {
                primary = new Booking2();
                break;
            }
        }
    }

    /**
     * The variant is ignored and both slots stay null until assigned.
     */
    public MultiRoleHolder(int kind, int variant) {
        this.kind = kind;
    }

    /**
     * Builds a kind-7 holder whose deque holds copies of every item of the other holder, in the
     * same order. An empty source deque makes getLast throw NoSuchElementException.
     */
    public MultiRoleHolder(MultiRoleHolder other) {
        // push adds at the head, so the last element is the bottom of the stack, and it becomes
        // the new root.
        this(((ILogger) other.primary), new A1_2((A1_2) ((Deque) other.secondary).getLast()));
        // Walks from the bottom up and skips the root already copied, then pushes the rest. For a
        // source [c, b, a] with c on top, this gives a', then b', then c', so the result is [c',
        // b', a'].
        Iterator iterator = ((Deque) other.secondary).descendingIterator();
        if (iterator.hasNext()) {
            iterator.next();
        }
        while (iterator.hasNext()) {
            A1_2 item = new A1_2((A1_2) iterator.next());
            ((Deque<A1_2>) this.secondary).push(item);
        }

    }

    public MultiRoleHolder(ILogger logger) {
        // Uses the loader that loaded this class, giving kind 10.
        this(logger, MultiRoleHolder.class.getClassLoader());
    }

    /**
     * Stores the arguments unchecked, so a caller can set up any role, including kinds no other
     * constructor produces.
     */
    public MultiRoleHolder(Object secondary, int kind, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public MultiRoleHolder(D_2 inner) {
        // j() reports twice the wrapped object's j().
        this.kind = 16;
        this.secondary = inner;
    }

    public MultiRoleHolder(String url, HashMap headers) {
        this.kind = 2;
        Checks.requireNonNull(url, "url is required");
        try {
            // URI.create throws IllegalArgumentException for bad syntax, and a valid URI that
            // cannot become a URL is rethrown as IllegalArgumentException too.
            this.secondary = URI.create(url).toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Failed to compose the Sentry's server URL.", e);
        }
        this.primary = headers;
    }

    public MultiRoleHolder(ILogger logger, ClassLoader loader) {
        this.kind = 10;
        this.secondary = logger;
        // A null loader falls back to the system loader, so the default branch of loadDebugMeta
        // always has a ClassLoader to query.
        this.primary = loader == null ? ClassLoader.getSystemClassLoader() : loader;
    }

    public MultiRoleHolder(SentryStackTraceFactory stackTraceFactory, SentryOptions options) {
        this.kind = 6;
        this.secondary = stackTraceFactory;
        Checks.requireNonNull(options, "The SentryOptions is required");
        this.primary = options;
    }

    public MultiRoleHolder(ILogger logger, A1_2 rootItem) {
        this.kind = 7;
        this.secondary = new LinkedBlockingDeque<>();
        // The logger is checked before any slot is filled. A null rootItem is rejected later by
        // LinkedBlockingDeque.push with NullPointerException.
        Checks.requireNonNull(logger, "logger is required");
        this.primary = logger;
        ((Deque<A1_2>) this.secondary).push(rootItem);
    }

    public MultiRoleHolder(Callable supplier) {
        this.kind = 5;
        // secondary stays null until getOrComputeBytes first runs the supplier.
        this.primary = supplier;
    }

    /**
     * Three outcomes by status code. 200, 203, 204, 300, 301, 308, 404, 405, 410, 414 and 501 go
     * straight to the no-store checks. 302 and 307 also need Expires, max-age, public or private.
     * Every other code returns false. For example, a 302 with "max-age=60" and no no-store gives
     * true, and a 500 gives false.
     */
    public static boolean isCacheable(Request request, Response response) {
        int code = response.code();
        boolean cacheable = false;
        // Leaving this block with break skips the freshness test that 302 and 307 must pass.
        check:
        {
            if (code != 200 && code != 410 && code != 414 && code != 501 && code != 203 && code != 204) {
                if (code != 307) {
                    if (code == 308 || code == 404 || code == 405) {
                        break check;
                    }
                    switch (code) {
                        case 300:
                        case 301:
                            break check;
                        case 302:
                            break;
                        default:
                            return false;
                    }
                }
                // 302 and 307 are only cacheable with explicit freshness or visibility
                if (response.header("Expires") == null && response.cacheControl().maxAgeSeconds() == -1
                        && !response.cacheControl().isPublic() && !response.cacheControl().isPrivate()) {
                    return false;
                }
            }
        }
        // A no-store directive on either the response or the request makes the response
        // uncacheable, whatever the status code.
        if (!response.cacheControl().noStore()) {
            CacheControl requestCacheControl = request.cacheControl();
            // The request parses its cache control once and keeps it, so later calls reuse it.
            if (requestCacheControl == null) {
                requestCacheControl = CacheControl.parse(request.headers());
            }
            if (!requestCacheControl.noStore()) {
                cacheable = true;
            }
        }
        return cacheable;
    }

    /**
     * Decrements before testing, so a count of 3 appends at 2, 1 and 0, giving three chars of
     * value 65533. A zero or negative count appends nothing.
     */
    public static void appendReplacementChars(Appendable appendable, int count) throws IOException {
        while (true) {
            --count;
            if (count < 0) {
                return;
            }
            appendable.append((char) 65533);
        }
    }

    /**
     * Returns false when fewer than text.length() characters remain after start. An empty text
     * matches for any start from 0 to sequence.length(), and a larger start returns false.
     */
    public static boolean regionMatches(CharSequence sequence, int start, String text) {
        int length = text.length();
        if (sequence.length() - start < length) {
            return false;
        } else {
            for (int index = 0; index < length; ++index) {
                if (sequence.charAt(start + index) != text.charAt(index)) {
                    return false;
                }
            }
            return true;
        }
    }

    public static boolean regionMatchesIgnoreCase(CharSequence sequence, int start, String text) {
        int length = text.length();
        if (sequence.length() - start < length) {
            return false;
        } else {
            for (int index = 0; index < length; ++index) {
                char actual = sequence.charAt(start + index);
                char expected = text.charAt(index);
                // Equal chars pass at once; otherwise upper-case forms are compared, and if they
                // differ, the lower-case forms of those upper-case forms are compared as well,
                // covering letters whose upper-case mappings differ but lower-case mappings agree.
                if (actual != expected) {
                    actual = Character.toUpperCase(actual);
                    expected = Character.toUpperCase(expected);
                    if (actual != expected && Character.toLowerCase(actual) != Character.toLowerCase(expected)) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /** Kind 0 (the current reservation): the booking, kept in primary. */
    public final Object getBooking() {
        return this.primary;
    }

    public final void setBooking(Object booking) {
        this.primary = booking;
    }

    /** Kind 0: the trip last fetched for the booking, kept in secondary; null before the first fetch. */
    public final Trip getTrip() {
        return (Trip) this.secondary;
    }

    public final void setTrip(Trip trip) {
        this.secondary = trip;
    }

    /** Kind 0: the trip, which must have been fetched. */
    public final Trip requireTrip() {
        return getCurrentInfo();
    }

    /**
     * Backs requireTrip.
     */
    public final Trip getCurrentInfo() {
        Trip info = (Trip) this.secondary;
        if (info != null) {
            return info;
        }
        // If the helper returns, throw null raises NullPointerException, so a null trip is never
        // returned.
        CommonUtilsKt.throwUninitializedProperty("currentInfo");
        throw null;
    }

    /**
     * Builds in primary a long[256][2] table in which row r is derived from the bits of r and the
     * 16-byte key, and keeps a copy of the key in secondary. Only the first 16 key bytes are read.
     * finishBlock needs this to have run.
     */
    public final void initHashKey(byte[] key) {
        long[][] table = (long[][]) this.primary;
        // Rows 0 and 1 are not produced by the doubling loop. Row 0 stays all zero from
        // allocation, and row 1 is the key row.
        int index = 2;
        if (table == null) {
            this.primary = (long[][]) Array.newInstance(long.class, new int[]{256, 2});
        } else {
            byte[] currentKey = (byte[]) this.secondary;
            // diff is zero only when all 16 bytes match. Then (0 - 1) >> 31 is -1, which is a
            // nonzero byte, so the method returns. For any nonzero diff, including a negative one
            // from sign-extended bytes, the expression is 0 and the table is rebuilt.
            int diff = 0;
            for (int i = 0; i < 16; i++) {
                diff |= currentKey[i] ^ key[i];
            }
            // constant-time check: an unchanged key keeps the existing table
            if ((byte) ((diff >>> 1 | diff & 1) - 1 >> 31) != 0) {
                return;
            }
        }

        byte[] keyCopy = new byte[16];
        this.secondary = keyCopy;
        for (int i = 0; i < 16; i++) {
            keyCopy[i] = key[i];
        }

        byte[] hashKey = (byte[]) this.secondary;
        // Packs the key into row 1 as two longs, each built from two 32-bit reads with the first
        // read as the high half: key bytes 0–7 go into word 0 and bytes 8–15 into word 1.
        long[] first = ((long[][]) this.primary)[1];
        int offset = 0;
        for (int i = 0; i < 2; i++) {
            int high = ByteUtil.readInt(hashKey, offset);
            first[i] = ByteUtil.readInt(hashKey, offset + 4) & 0xffffffffL | (high & 0xffffffffL) << 32;
            offset += 8;
        }

        long[] entry = ((long[][]) this.primary)[1];
        long low = entry[0];
        long high = entry[1];
        // Shifts the 128-bit row right by 7 across both words. The 7 bits that fall off word 1 are
        // captured in shifted and folded back into word 0 with XORs at offsets 0, 1, 2 and 7.
        long shifted = high << 57;
        entry[0] = shifted >>> 7 ^ (low >>> 7 ^ shifted ^ shifted >>> 1 ^ shifted >>> 2);
        entry[1] = low << 57 | high >>> 7;

        // Row index is row index/2 doubled, and row index+1 is that result XOR row 1. Row 2 comes
        // from row 1 and row 3 is row 2 ^ row 1; row 4 comes from row 2 and row 5 is row 4 ^ row
        // 1. Each source row is always filled before it is read.
        for (; index < 256; index += 2) {
            long[][] rows = (long[][]) this.primary;
            long[] half = rows[index >> 1];
            long[] doubled = rows[index];
            long half0 = half[0];
            long half1 = half[1];
            // mask is -1 when the top bit of half0 is set and 0 otherwise. So the constant is
            // XORed in, and -mask feeds a 1 into the low bit of doubled1, only in that case.
            long mask = half0 >> 63;
            long doubled0 = doubled[0] = (half0 ^ 0xe100000000000000L & mask) << 1 | half1 >>> 63;
            long doubled1 = doubled[1] = half1 << 1 | -mask;
            long[] base = rows[1];
            long[] next = rows[index + 1];
            next[0] = doubled0 ^ base[0];
            next[1] = base[1] ^ doubled1;
        }
    }

    /**
     * secondary is the file path and primary is the logger. A missing or unreadable file returns
     * null without logging, and an IOException is logged before null is returned.
     */
    public final Properties loadProperties() {
        try {
            File file = new File((String) this.secondary);
            if (file.isFile() && file.canRead()) {
                Properties properties;
                try (InputStream stream = new BufferedInputStream(new FileInputStream(file))) {
                    properties = new Properties();
                    properties.load(stream);
                }
                return properties;
            }
            return null;
        } catch (IOException e) {
            ((ILogger) this.primary).log(SentryLevel.ERROR, e,
                    "Failed to load Sentry configuration from file: %s", (String) this.secondary);
            return null;
        }
    }

    // table-driven multiplication of the block by the hash key
    public final void finishBlock(byte[] block) {
        // Starts from the row for byte 15 and then folds in bytes 14 down to 0. Each step shifts
        // the 128-bit accumulator right 8 bits, folds the dropped byte back into low with XORs at
        // offsets 0, 1, 2 and 7, and XORs in that byte's row. The result overwrites the first 16
        // bytes of block, low at offset 0 and high at offset 8.
        long[] entry = ((long[][]) this.primary)[block[15] & 0xff];
        long low = entry[0];
        long high = entry[1];

        for (int index = 14; index >= 0; index--) {
            long[] row = ((long[][]) this.primary)[block[index] & 0xff];
            long carry = high << 56;
            high = (high >>> 8 | low << 56) ^ row[1];
            low = low >>> 8 ^ row[0] ^ carry ^ carry >>> 1 ^ carry >>> 2 ^ carry >>> 7;
        }

        ByteUtil.writeLong(0, low, block);
        ByteUtil.writeLong(8, high, block);
    }

    public final A1_2 peekScope() {
        // Returns the head, which is the most recently pushed item, or null when the deque is
        // empty.
        return (A1_2) ((Deque) this.secondary).peek();
    }

    @Override
    public final void a(KeyParams params, byte[] data) {
        androidx.activity.e_2.y(params);
        androidx.activity.e_2.y(this.primary);
        throw null;
    }

    @Override
    public final BigInteger[] b(byte[] message) {
        byte[] reversed = A_2.H1(message);
        // Reads H1's bytes as a non-negative big-endian integer.
        BigInteger digest = new BigInteger(1, reversed);
        DomainParams params = (DomainParams) ((DsaKey) this.secondary).params;
        BigInteger nonce;
        BigInteger order;
        // Draws order.bitLength() random bits until the value is below the order. For an order of
        // 11 (4 bits), draws of 11–15 are retried.
        do {
            nonce = BigIntUtil.randomBits(params.order.bitLength(), (SecureRandom) this.primary);
            order = params.order;
        } while (nonce.compareTo(order) >= 0);

        BigInteger r = params.generator.modPow(nonce, params.prime).mod(order);
        return new BigInteger[]{r,
                nonce.multiply(digest).add(((PublicKey) this.secondary).value.multiply(r)).mod(order)};
    }

    @Override
    public final List loadDebugMeta() {
        List list = null;
        switch (this.kind) {
            case 8: {
                // In this branch secondary is the Context and primary the logger, the reverse of
                // the default branch. Any failure is logged and yields null.
                AssetManager assets = ((Context) this.secondary).getAssets();
                try {
                    List loaded;
                    try (InputStream stream = new BufferedInputStream(assets.open("sentry-debug-meta.properties"))) {
                        Properties properties = new Properties();
                        properties.load(stream);
                        loaded = Collections.singletonList(properties);
                    }
                    list = loaded;
                } catch (FileNotFoundException e) {
                    ((ILogger) this.primary).log(SentryLevel.INFO, e, "%s file was not found.",
                            "sentry-debug-meta.properties");
                } catch (IOException e) {
                    ((ILogger) this.primary).log(SentryLevel.ERROR, "Error getting Proguard UUIDs.", e);
                } catch (RuntimeException e) {
                    ((ILogger) this.primary).log(SentryLevel.ERROR, e, "%s file is malformed.",
                            "sentry-debug-meta.properties");
                }
                return list;
            }
            default: {
                ArrayList loaded = new ArrayList<>();
                try {
                    // Reads every resource with this name visible to the class loader. A malformed
                    // file is logged and skipped. An IOException from opening or reading any one
                    // of them ends the whole loop, but files already read are kept.
                    Enumeration<URL> resources = ((ClassLoader) this.primary).getResources("sentry-debug-meta.properties");
                    while (resources.hasMoreElements()) {
                        URL url = resources.nextElement();
                        try (InputStream stream = url.openStream()) {
                            Properties properties = new Properties();
                            properties.load(stream);
                            loaded.add(properties);
                            ((ILogger) this.secondary).log(SentryLevel.INFO,
                                    "Debug Meta Data Properties loaded from %s", url);
                        } catch (RuntimeException e) {
                            ((ILogger) this.secondary).log(SentryLevel.ERROR, e, "%s file is malformed.", url);
                        }
                    }
                } catch (IOException e) {
                    ((ILogger) this.secondary).log(SentryLevel.ERROR, e,
                            "Failed to load %s", "sentry-debug-meta.properties");
                }
                if (loaded.isEmpty()) {
                    ((ILogger) this.secondary).log(SentryLevel.INFO,
                            "No %s file was found.", "sentry-debug-meta.properties");
                } else {
                    list = loaded;
                }
                return list;
            }
        }
    }

    @Override
    public final PreCompInfo precompute(PreCompInfo existing) {
        EndoPreCompInfo wrapper;
        if (existing instanceof EndoPreCompInfo) {
            wrapper = (EndoPreCompInfo) existing;
        } else {
            wrapper = null;
        }
        ECEndomorphism config = (ECEndomorphism) this.secondary;
        if (wrapper != null && wrapper.getEndomorphism() == config && wrapper.getMappedPoint() != null) {
            return wrapper;
        }
        // The endomorphism's point map (a scaling of x) gives the mapped point.
        ECPoint mapped = config.getPointMap().map((ECPoint) this.primary);
        EndoPreCompInfo result = new EndoPreCompInfo();
        result.setEndomorphism((ECEndomorphism) this.secondary);
        result.setMappedPoint(mapped);
        return result;
    }

    @Override
    public final byte[] e(byte[] input, int length) {
        ((Mac) this.primary).update(input, 0, length);
        byte[] output = new byte[length + ((Mac) this.primary).macSize];
        ((BlockCipher) this.secondary).processBlock(0, 0, input, output);
        ((BlockCipher) this.secondary).processBlock(8, 8, input, output);
        ((BlockCipher) this.secondary).processBlock(16, 16, input, output);
        ((BlockCipher) this.secondary).processBlock(24, 24, input, output);
        ((Mac) this.primary).doFinal(output, length);
        return output;
    }

    @Override
    public final boolean f(BigInteger r, BigInteger s, byte[] message) {
        byte[] reversed = A_2.H1(message);
        BigInteger digest = new BigInteger(1, reversed);
        DomainParams params = (DomainParams) ((DsaKey) this.secondary).params;
        BigInteger zero = BigInteger.valueOf(0L);
        if (zero.compareTo(r) < 0 && params.order.compareTo(r) > 0 && zero.compareTo(s) < 0) {
            BigInteger order = params.order;
            if (order.compareTo(s) > 0) {
                BigInteger inverse = digest.modPow(order.subtract(new BigInteger("2")), order);
                BigInteger first = s.multiply(inverse).mod(order);
                BigInteger second = order.subtract(r).multiply(inverse).mod(order);
                BigInteger generator = params.generator;
                BigInteger prime = params.prime;
                return generator.modPow(first, prime)
                        .multiply(((PrivateKey2) this.secondary).value.modPow(second, prime))
                        .mod(prime).mod(order)
                        .equals(r);
            }
        }
        return false;
    }

    @Override
    public final String getAlgorithmName() {
        return "GOST28147Wrap";
    }

    @Override
    public final BigInteger getOrder() {
        return ((DomainParams) ((DsaKey) this.secondary).params).order;
    }

    @Override
    public final byte[] i(byte[] input, int length) {
        int dataLength = length - ((Mac) this.primary).macSize;
        byte[] output = new byte[dataLength];
        ((BlockCipher) this.secondary).processBlock(0, 0, input, output);
        ((BlockCipher) this.secondary).processBlock(8, 8, input, output);
        ((BlockCipher) this.secondary).processBlock(16, 16, input, output);
        ((BlockCipher) this.secondary).processBlock(24, 24, input, output);
        Mac mac = (Mac) this.primary;
        byte[] computed = new byte[mac.macSize];
        mac.update(output, 0, dataLength);
        ((Mac) this.primary).doFinal(computed, 0);
        int macSize = ((Mac) this.primary).macSize;
        byte[] expected = new byte[macSize];
        System.arraycopy(input, length - 4, expected, 0, macSize);
        if (A_2.L(computed, expected)) {
            return output;
        } else {
            throw new IllegalStateException("mac mismatch");
        }
    }

    @Override
    public final void init(CipherParameters parameters) {
        androidx.activity.e_2.y(parameters);
        this.primary = null;
    }

    @Override
    public final int j() {
        return ((D_2) this.secondary).j() * 2;
    }

    /**
     * Calls the supplier only while nothing is cached. A null result is not cached, so the next
     * call runs the supplier again. Exceptions from call propagate with nothing stored. Without a
     * supplier, every call returns a new empty array.
     */
    public final byte[] getOrComputeBytes() throws Exception {
        if ((byte[]) this.secondary == null) {
            Object supplier = this.primary;
            if ((Callable) supplier != null) {
                this.secondary = (byte[]) ((Callable) supplier).call();
            }
        }

        byte[] bytes = (byte[]) this.secondary;
        return bytes == null ? new byte[0] : bytes;
    }

    public void init(boolean encrypting, CipherParameters parameters) {
        // Kind 17 keys both the cipher and the MAC from one KeyPair, and any random wrapped around
        // it is dropped. Other kinds store the key for b, f and getOrder. Encryption takes the
        // supplied random, or else the registrar's SecureRandom, into primary. Decryption stores a
        // private key and leaves primary as it was.
        switch (this.kind) {
            case 17: {
                KeyPair keyParams = (KeyPair) (parameters instanceof KeyParamsWithRandom
                        ? ((KeyParamsWithRandom) parameters).parameters : parameters);
                ((BlockCipher) this.secondary).init(encrypting, keyParams.key);
                ((Mac) this.primary).init(new CipherParams(keyParams.key, keyParams.ukm));
                return;
            }
            default: {
                DsaKey key;
                if (encrypting) {
                    if (parameters instanceof KeyParamsWithRandom) {
                        KeyParamsWithRandom withRandom = (KeyParamsWithRandom) parameters;
                        // Returns early because secondary is already set here.
                        this.primary = withRandom.random;
                        this.secondary = (PublicKey) withRandom.parameters;
                        return;
                    }
                    this.primary = CryptoServicesRegistrar.getSecureRandom();
                    key = (PublicKey) parameters;
                } else {
                    key = (PrivateKey2) parameters;
                }

                this.secondary = key;
                return;
            }
        }
    }
}
