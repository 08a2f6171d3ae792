/*
 * Wraps an OutputStream to write bytes, shorts and ints in a byte order set at construction and
 * changeable later through the public byteOrder field. Every write goes straight to the wrapped
 * stream. The mode switch leads to the same writes for mode 0 and for every other value.
 * Multi-byte values are split into single bytes with shifts and masks. Longs and int-typed shorts
 * are narrowed first, so only their low bits reach the stream.
 */
package app.compose;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianAwareOutputStream extends FilterOutputStream {
    public final int mode;
    /**
     * This is the same stream FilterOutputStream keeps in its own out field, and all writes go to
     * it directly.
     */
    public final OutputStream out;
    public ByteOrder byteOrder;

    public EndianAwareOutputStream(final OutputStream out, final ByteOrder byteOrder, final int mode) {
        super(out);
        this.mode = mode;
        this.out = out;
        this.byteOrder = byteOrder;
    }

    /**
     * Overridden so the array reaches the wrapped stream in one bulk call, rather than
     * FilterOutputStream's default of one write(int) per byte.
     */
    @Override
    public void write(final byte[] array) throws IOException {
        switch (this.mode) {
            default: {
                this.out.write(array);
                return;
            }
            case 0: {
                this.out.write(array);
                return;
            }
        }
    }

    @Override
    public void write(final byte[] array, final int n, final int n2) throws IOException {
        switch (this.mode) {
            default: {
                this.out.write(array, n, n2);
                return;
            }
            case 0: {
                this.out.write(array, n, n2);
                return;
            }
        }
    }

    /**
     * The wrapped stream's write(int) keeps only the low 8 bits, so 0x1FF is written as 0xFF.
     */
    public void writeByte(final int n) throws IOException {
        switch (this.mode) {
            default: {
                this.out.write(n);
                return;
            }
            case 0: {
                this.out.write(n);
                return;
            }
        }
    }

    /**
     * Example: 0x12345678 goes out as 78 56 34 12 little-endian and 12 34 56 78 big-endian. If
     * byteOrder is null, neither branch matches and nothing is written.
     */
    public void writeInt(final int n) throws IOException {
        switch (this.mode) {
            default: {
                final ByteOrder byteOrder = this.byteOrder;
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    this.out.write(n & 0xFF);
                    this.out.write(n >>> 8 & 0xFF);
                    this.out.write(n >>> 16 & 0xFF);
                    this.out.write(n >>> 24 & 0xFF);
                }
                else if (byteOrder == ByteOrder.BIG_ENDIAN) {
                    this.out.write(n >>> 24 & 0xFF);
                    this.out.write(n >>> 16 & 0xFF);
                    this.out.write(n >>> 8 & 0xFF);
                    this.out.write(n & 0xFF);
                }
                return;
            }
            case 0: {
                final ByteOrder byteOrder2 = this.byteOrder;
                if (byteOrder2 == ByteOrder.LITTLE_ENDIAN) {
                    this.out.write(n & 0xFF);
                    this.out.write(n >>> 8 & 0xFF);
                    this.out.write(n >>> 16 & 0xFF);
                    this.out.write(n >>> 24 & 0xFF);
                }
                else if (byteOrder2 == ByteOrder.BIG_ENDIAN) {
                    this.out.write(n >>> 24 & 0xFF);
                    this.out.write(n >>> 16 & 0xFF);
                    this.out.write(n >>> 8 & 0xFF);
                    this.out.write(n & 0xFF);
                }
                return;
            }
        }
    }

    /**
     * Only the low 32 bits are written, as four bytes through writeInt, so 0x100000002L writes the
     * same bytes as 2.
     */
    public void writeLong(final long n) throws IOException {
        switch (this.mode) {
            default: {
                this.writeInt((int)n);
                return;
            }
            case 0: {
                this.writeInt((int)n);
                return;
            }
        }
    }

    /**
     * Example: (short) 0xABCD writes CD AB little-endian and AB CD big-endian. The sign extension
     * that >>> carries on the promoted int is masked off by & 0xFF.
     */
    public void writeShort(final short n) throws IOException {
        switch (this.mode) {
            default: {
                final ByteOrder byteOrder = this.byteOrder;
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    this.out.write(n & 0xFF);
                    this.out.write(n >>> 8 & 0xFF);
                }
                else if (byteOrder == ByteOrder.BIG_ENDIAN) {
                    this.out.write(n >>> 8 & 0xFF);
                    this.out.write(n & 0xFF);
                }
                return;
            }
            case 0: {
                final ByteOrder byteOrder2 = this.byteOrder;
                if (byteOrder2 == ByteOrder.LITTLE_ENDIAN) {
                    this.out.write(n & 0xFF);
                    this.out.write(n >>> 8 & 0xFF);
                }
                else if (byteOrder2 == ByteOrder.BIG_ENDIAN) {
                    this.out.write(n >>> 8 & 0xFF);
                    this.out.write(n & 0xFF);
                }
                return;
            }
        }
    }

    /**
     * The cast keeps the low 16 bits, so 0x12345 is written as 0x2345.
     */
    public void writeShortValue(final int n) throws IOException {
        switch (this.mode) {
            default: {
                this.writeShort((short)n);
                return;
            }
            case 0: {
                this.writeShort((short)n);
                return;
            }
        }
    }
}
