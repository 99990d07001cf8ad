/*
 * Loads a gzipped resource holding two newline-separated byte lists, rules and exception rules,
 * into the shared INSTANCE. findRule looks up entries in such a list and needs no instance state:
 * it binary-searches a sorted list for the dot-joined labels, comparing bytes as unsigned values.
 * load sets both arrays under the instance lock before releasing loadedLatch, so a thread that
 * waits on the latch sees both arrays set.
 */
package net.torreto;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import support.TlsUtils;

public final class PublicSuffixList {

    public static final byte[] WILDCARD_RULE = {'*'};
    public static final String[] EMPTY_RULES = {};
    public static final String[] WILDCARD_RULES = {"*"};

    public static final PublicSuffixList INSTANCE = new PublicSuffixList();

    public byte[] rules;
    public byte[] exceptionRules;

    public final AtomicBoolean loaded = new AtomicBoolean(false);
    public final CountDownLatch loadedLatch = new CountDownLatch(1);

    /**
     * Binary search over the newline-separated entries in {@code rules} for the entry equal to
     * the labels from {@code labelIndex} on, joined by dots. Returns null if there is none.
     */
    public static String findRule(byte[] rules, byte[][] labels, int labelIndex) {
        // Precondition: entries are sorted by unsigned bytes, each is at least one byte long, and
        // each one, including the last, ends in '\n'; the forward scan below relies on that
        // newline to stop.
        int high = rules.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Step back to the newline that ends the previous entry
            for (mid = (low + high) / 2; mid > -1 && rules[mid] != '\n'; mid--) {
            }
            // mid is now the newline before the entry that holds the midpoint, or -1 at the start
            // of the array, so start is that entry's first byte.
            int start = mid + 1;
            int offset = 1;
            int end;
            while (true) {
                end = start + offset;
                if (rules[end] == '\n') {
                    break;
                }
                offset++;
            }
            int lineLength = end - start;

            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int lineByteIndex = 0;
            int diff;
            // Walks the labels as one dot-joined string against the entry, byte by byte. It stops
            // at the first differing byte, at the end of the entry, or when the last label ends.
            while (true) {
                int labelByte;
                if (expectDot) {
                    labelByte = '.';
                    expectDot = false;
                } else {
                    labelByte = labels[currentLabel][labelByteIndex] & 0xff;
                }
                diff = labelByte - (rules[start + lineByteIndex] & 0xff);
                if (diff != 0) {
                    break;
                }
                lineByteIndex++;
                labelByteIndex++;
                if (lineByteIndex == lineLength) {
                    break;
                }
                if (labels[currentLabel].length != labelByteIndex) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                expectDot = true;
                labelByteIndex = -1;
            }

            // A positive diff means the labels sort after this entry, so the search moves past its
            // newline; a negative one keeps the lower half.
            if (diff >= 0) {
                if (diff > 0) {
                    low = end + 1;
                    continue;
                }
                // All compared bytes matched, so the longer side sorts later. Example: labels
                // {"co","uk"} against entry "co" stop with 0 bytes left in the entry but 2 on the
                // label side, so the search goes higher; against "co.uk" both sides have 0 left
                // and the entry is returned.
                int lineRemaining = lineLength - lineByteIndex;
                int labelsRemaining = labels[currentLabel].length - labelByteIndex;
                while (true) {
                    currentLabel++;
                    if (currentLabel >= labels.length) {
                        break;
                    }
                    labelsRemaining += labels[currentLabel].length;
                }
                if (labelsRemaining >= lineRemaining) {
                    if (labelsRemaining <= lineRemaining) {
                        return new String(rules, start, lineLength, TlsUtils.DEFAULT_CHARSET);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }

    public final void load() throws IOException {
        InputStream resource = PublicSuffixList.class.getResourceAsStream(
            "publicsuffixes.gz");

        // With no resource, the method returns without setting the arrays or releasing the latch.
        if (resource == null) {
            return;
        }

        // The stream holds a big-endian int length followed by that many rule bytes, then the same
        // layout for the exception rules; a short stream makes readFully throw, and the finally
        // block still closes it.
        GzipSource source = new GzipSource(Okio.source(resource));
        BufferedSource stream = Okio.buffer(source);
        byte[] temprules;
        byte[] tempexceptionRules;
        try {
            temprules = new byte[stream.readInt()];
            stream.readFully(temprules);
            tempexceptionRules = new byte[stream.readInt()];
            stream.readFully(tempexceptionRules);
        } finally {
            TlsUtils.closeQuietly(stream);
        }

        synchronized (this) {
            this.rules = temprules;
            this.exceptionRules = tempexceptionRules;
        }
        this.loadedLatch.countDown();
    }

}
