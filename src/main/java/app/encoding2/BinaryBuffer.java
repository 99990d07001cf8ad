/*
 * Growable byte buffer with one cursor, position, used for both writing and reading. Write methods
 * put big-endian integers, tagged fields, raw bytes and length-prefixed UTF-8-style strings at
 * position, growing data through ensureCapacity. Read methods take a big-endian 32-bit length and
 * then the block it prefixes. kind decides how some constructors place the cursor and whether
 * toString renders bytes as a two-byte entry list. Writes and reads move the same position, so
 * reading back written bytes needs position moved first.
 */
package app.encoding2;

import java.math.BigInteger;

import org.bouncycastle.util.Arrays;

public final class BinaryBuffer {

	/**
	 * In the three-argument constructor kind 5 starts the cursor at 0 and other kinds start it at
	 * data.length; kind 3 selects the entry-list toString.
	 */
	public final int kind;

    /**
     * ensureCapacity replaces this array, so a reference taken before a write can go stale, and
     * only bytes below position survive a grow.
     */
    public byte[] data;
    /**
     * Next index to write or read; every write and read advances it by the bytes it handled.
     */
    public int position;

    public BinaryBuffer(byte[] data, int position, int kind) {
        this.kind = kind;
        this.position = position;
        this.data = data;
    }

    /**
     * Encodes text from index startPosition on. NUL takes two bytes, other chars one to three, and
     * each surrogate is encoded on its own. Example: "aé" from 0 counts 1 + 2 = 3 and writes 0x61
     * 0xC3 0xA9.
     */
    public final void writeUtf8(String text, int startPosition, int maxLength) {
        final int length = text.length();

        // the counted length starts at the offset of the first character to encode
        int utf8Length = startPosition;

        for (int i = startPosition; i<length;i++) {
            final char c = text.charAt(i);
            if (c >= 1 && c <= 0x7f) {
                utf8Length += 1;
            } else if (c <= 0x7ff) {
                utf8Length += 2;
            } else {
                utf8Length += 3;
            }
        }
        // The size check runs before anything is written, so an oversized string leaves data and
        // position unchanged.
        if (utf8Length > maxLength) {
            throw new IllegalArgumentException("UTF8 string too large");
        }

        // lenPos lies startPosition + 2 bytes behind position, so the caller must have reserved
        // that space first; if it would be negative, no prefix is written and only the string
        // bytes go in.
        int lenPos = position - startPosition - 2;
        if (lenPos >= 0) {
            // write the length in the two bytes before the string
            data[lenPos] = (byte)(utf8Length >>> 8);
            data[lenPos+1] = (byte)utf8Length;
        }

        // ensure capacity
        if (position + utf8Length - startPosition > data.length)
            ensureCapacity(utf8Length - startPosition);

        int j = position;
       for (int i = startPosition; i < length; i++) {
            final char c = text.charAt(i);
            if (c >= 1 && c <= 0x7f) {
                data[j++] = (byte) c;
            } else if (c <= 0x7ff) {
                data[j++] = (byte) (0xc0 | (0x1f & (c >> 6)));
                data[j++] = (byte) (0x80 | (0x3f & c));
            } else {
                data[j++] = (byte) (0xe0 | (0x0f & (c >> 12)));
                data[j++] = (byte) (0x80 | (0x3f & (c >> 6)));
                data[j++] = (byte) (0x80 | (0x3f & c));
            }
        }
        position = j;
    }

    /**
     * Grows to twice the current length, or to position + required if that is larger, and copies
     * only the bytes below position. Example: length 64, position 60 and required 10 give 128; a
     * zero-length array grows to exactly position + required.
     */
    public final void ensureCapacity(int required) {
        int newSize = data.length * 2;
        if (newSize <= position + required)
            newSize = position + required;

        byte[] temp = new byte[newSize];
        System.arraycopy(data, 0, temp, 0, position);
        data = temp;
    }

    /**
     * Writes only the low byte of each argument, so two bytes in total, not two 16-bit values.
     */
    public final void writeU16Pair(int one, int two) {
        int p = position;
        if (p + 2 > data.length)
            ensureCapacity(2);
        data[p] = (byte) one;
        data[p + 1] = (byte) two;
        position = p + 2;
    }

    /**
     * Emits four bytes: the constant 0x0f, the low byte of tag, then value as big-endian 16 bits.
     * Example: tag 2 and value 0x0102 give 0F 02 01 02.
     */
    public final void writeTagged16(int tag, int value) {
        int p = position;
        if (p + 4 > data.length)
            ensureCapacity(4);
        data[p++] = 0xf;
        data[p++] = (byte) tag;
        data[p++] = (byte) (value >>> 8);
        data[p++] = (byte) (value);

        position = p;
    }

    /**
     * Three bytes: tag, then the low 16 bits of value, big-endian; unlike writeTagged16 there is
     * no leading 0x0f.
     */
    public final void writeTagged24(int tag, int value) {
        int p = position;
        if (p + 3 > data.length)
            ensureCapacity(3);

        data[p++] = (byte) tag;
        data[p++] = (byte) (value >>> 8);
        data[p++] = (byte) (value);

        position = p;
    }

    /**
     * Five bytes: tag, then value1 and value2, each as big-endian 16 bits.
     */
    public final void writeTagged40(int tag, int value1, int value2) {
        int p = position;
        if (p + 5 > data.length)
            ensureCapacity(5);

        data[p++] = (byte) tag;
        data[p++] = (byte) (value1 >>> 8);
        data[p++] = (byte) value1;
        data[p++] = (byte) (value2 >>> 8);
        data[p++] = (byte) value2;

        position = p;
    }

    public final void writeU8(int byteVal) {
        int p = position;
        if (p + 1 > data.length)
            ensureCapacity(1);

        data[p++] = (byte) byteVal;

        position = p;
    }

    /**
     * With a null buffer nothing is copied, but position still advances by length, leaving
     * whatever bytes were already in that range.
     */
    public final void writeBytes(byte[] buffer, int offset, int length) {
        if (position + length > data.length)
            ensureCapacity(length);

        if (buffer != null)
            System.arraycopy(buffer, offset, data, position, length);

        position += length;
    }

    public final void writeU32(int intVal) {
        int p = position;
        if (p + 4 > data.length)
            ensureCapacity(4);

        data[p++] = (byte) (intVal >>> 24);
        data[p++] = (byte) (intVal >>> 16);
        data[p++] = (byte) (intVal >>> 8);
        data[p++] = (byte) intVal;

        position = p;
    }

    public final void writeU16(int intVal) {
        int p = position;
        if (p + 2 > data.length)
            ensureCapacity(2);

        data[p++] = (byte) (intVal >>> 8);
        data[p++] = (byte) intVal;

        position = p;
    }

    /**
     * Reads a 32-bit length, then that many bytes as an unsigned magnitude. Example: 00 00 00 02
     * 01 00 yields 256.
     */
    public final BigInteger readBigInteger() {
        int len = readU32();
        if (position + len > data.length)
            throw new IllegalArgumentException("not enough data for big num");
        int start = position;
        position += len;
        return new BigInteger(1, Arrays.copyOfRange(data, start, position));
    }

    public final byte[] readBlock() {
        int len = readU32();
        if (len == 0)
            return new byte[0];

        // Compared as position > data.length - len, so a large len cannot overflow position + len.
        if (position > data.length - len)
            throw new IllegalArgumentException("not enough data for block");

        int start = position;
        position += len;
        return Arrays.copyOfRange(data, start, position);
    }

    /**
     * Big-endian; a first byte of 0x80 or more yields a negative int. position moves only after
     * the bounds check passes.
     */
    public final int readU32() {
        if (position > data.length - 4)
            throw new IllegalArgumentException("4 bytes for U32 exceeds buffer.");

        // use unsigned bytes
        final int value = ((data[position] & 0xff) << 24) |
                ((data[position + 1] & 0xff) << 16)
                | ((data[position + 2] & 0xff) << 8)
                | (data[position + 3] & 0xff);

        position += 4;
        return value;
    }

    public final void skipBlock() {
        int len = readU32();
        // Unlike readBlock, a negative length is rejected here as well.
        if (len < 0 || position > data.length - len)
            throw new IllegalArgumentException("not enough data for block");

        position += len;
    }

    /**
     * For kind 3, reads an entry count from the byte at position, then walks entries two bytes
     * apart. Code 0 maps to '[', 1 to '.', 2 to '*', and 3 to the following byte in decimal plus
     * ';'; any other code throws AssertionError. A count byte of 0x80 or more is negative, so
     * nothing is appended. Other kinds fall back to Object.toString.
     */
    public String toString() {
        switch (kind) {
            case 3: {
                int len = data[position];
                StringBuilder sb = new StringBuilder(len * 2);

                for (int i = 0; i < len; i++) {
                    // each entry takes two bytes starting at the current position
                    int p = i * 2 + position;
                    switch (data[p + 1]) {
                        case 0:
                            sb.append('[');
                            break;
                        case 1:
                            sb.append('.');
                            break;
                        case 2:
                            sb.append('*');
                            break;
                        case 3:
                            sb.append(data[p + 2]).append(';');
                            break;
                        default:
                            throw new AssertionError();
                    }
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * For kind 5 the cursor starts at 0; any other kind puts it at data.length, after the existing
     * bytes, so writes append.
     */
    public BinaryBuffer(byte[] data, int kind, Object marker) {
        this.kind = kind;
        if (kind != 5) {
            this.data = data;
            position = data.length;
            return;
        }
        position = 0;
        this.data = data;
    }

    /**
     * data must begin with the magic bytes: a mismatch throws IllegalArgumentException, and data
     * shorter than magic throws ArrayIndexOutOfBoundsException. The cursor ends just past the
     * magic.
     */
    public BinaryBuffer(byte[] magic, byte[] data) {
        kind = 5;
        this.data = data;
        position = 0;

        for (int i = 0; i != magic.length; i++) {
            if (magic[i] != data[i])
                throw new IllegalArgumentException("magic-number incorrect");
        }
        position += magic.length;
    }

    /**
     * Empty 64-byte buffer of kind 2 with position 0.
     */
    public BinaryBuffer() {
        data = new byte[64];
        kind = 2;
    }

    public BinaryBuffer(int capacity) {
        data = new byte[capacity];
        kind = 2;
    }

    /**
     * kind 3 makes toString decode entries starting at the given position.
     */
    public BinaryBuffer(byte[] buffer, int position) {
        data = buffer;
        this.position = position;
        kind = 3;
    }
}
