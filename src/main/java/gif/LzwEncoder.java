/*
 * Compresses indexed pixels with GIF-style variable-width LZW. The output is a code-size byte,
 * then length-prefixed sub-blocks, then a zero byte. encode reads pixels one at a time and looks
 * up each (prefix code, pixel) pair in a 5003-slot open-addressed hash table. On a miss it emits
 * the prefix and adds an entry until code 4095 is taken, then clears the table. output packs each
 * code at the current width into a bit buffer, flushes full sub-blocks, and widens or resets the
 * width. Both methods read and write the same fields.
 */
package gif;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class LzwEncoder {
    private int width;
    private int height;
    private byte[] pixels;
    int initialCodeSize;
    /**
     * codeMasks[n] keeps the low n bits; for example codeMasks[5] is 31, binary 11111.
     */
    int[] codeMasks = {0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535};
    /**
     * Set when the table is cleared, so that the next output call drops the code width back to
     * initialCodeSize.
     */
    boolean resetPending = false;
    /**
     * Holds at most 254 packed bytes before they are written out behind a length byte.
     */
    byte[] blockBuffer = new byte[256];
    /**
     * Code assigned to the entry whose key sits at the same index in hashKeys.
     */
    int[] codeValues = new int[5003];
    int codeSize;
    int maxCode;
    int clearCode;
    int endCode;
    private int minCodeSize;
    /**
     * Key (pixel << 12) + prefix for each slot, or -1 when the slot is empty.
     */
    int[] hashKeys = new int[5003];
    int blockLength;
    /**
     * Bits not yet written as whole bytes, low bits first; bitCount says how many are valid.
     */
    int bitBuffer = 0;
    int bitCount = 0;
    int nextCode = 0;
    private int remaining;
    private int pixelPos;

    LzwEncoder(int width, int height, int minCodeSize, byte[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        // A code size below 2 is raised to 2, which makes the clear code at least 4.
        this.minCodeSize = Math.max(2, minCodeSize);
    }

    final void encode(ByteArrayOutputStream outputStream) throws IOException {
        int n_bits;
        int fcode;
        int i;
        int hshift;
        outputStream.write(minCodeSize); // write "initial code size" byte
        final int pixelCount = width * height;
        this.remaining = pixelCount; // reset navigation variables
        this.pixelPos = 0;
        // Example with minCodeSize 8: codes start 9 bits wide, maxCode is 511, clear is 256, end
        // is 257 and the first new code is 258.
        this.initialCodeSize = minCodeSize + 1;
        this.resetPending = false;
        this.codeSize = initialCodeSize;
        this.maxCode = (1 << codeSize) - 1;
        this.clearCode = 1 << minCodeSize;
        this.endCode = clearCode + 1;
        this.nextCode = clearCode + 2;
        this.blockLength = 0;
        int ent;
        if (pixelCount == 0) {
            ent = -1;
        } else {
            this.remaining = pixelCount - 1;
            this.pixelPos = 1;
            ent = pixels[0] & 0xff;
        }
        n_bits = 0;

        // 5003 doubles four times before passing 65536 (10006, 20012, 40024, 80048), so n_bits is
        // 4 and hshift is 4.
        for (fcode = 5003; fcode < 65536; fcode *= 2) {
            n_bits++;
        }
        hshift = 8 - n_bits;

        for (i = 0; i < 5003; ++i) {
            hashKeys[i] = -1;
        }
        int c;
        output(clearCode, outputStream);
        outer_loop:
        while (true) {
            // Next pixel, or -1 once all pixels are consumed
            if (remaining == 0) {
                c = -1;
            } else {
                remaining--;
                c = pixels[pixelPos++] & 0xff;
            }
            if (c == -1) {
                break;
            }
            // A prefix is below 4096, so it fits in the low 12 bits and the key is unique for each
            // pair.
            fcode = (c << 12) + ent;
            // Pixel 255 shifts to 4080 and a prefix stays below 4096, so the slot is always below
            // 5003; for example, pixel 3 with prefix 5 gives 48 ^ 5 = 53.
            int i1 = (c << hshift) ^ ent;
            if (hashKeys[i1] == fcode) {
                ent = codeValues[i1];
                continue;
            }
            // On a collision, step back by 5003 - i1 (or by 1 at slot 0) with wrap-around until
            // the key or an empty slot is found; that empty slot receives the new entry.
            if (hashKeys[i1] >= 0) {
                // Non-empty slot
                int disp = 5003 - i1;
                if (i1 == 0) {
                    disp = 1;
                }
                do {
                    if ((i1 -= disp) < 0) {
                        i1 += 5003;
                    }
                    if (hashKeys[i1] == fcode) {
                        ent = codeValues[i1];
                        continue outer_loop;
                    }
                } while (hashKeys[i1] >= 0);
            }
            output(ent, outputStream);
            final int nextCodeX = nextCode;
            // Once code 4095 is assigned, the next miss clears the table and emits the clear code,
            // which is still packed at 12 bits because output only resets the width afterwards.
            if (nextCodeX < 4096) {
                this.nextCode = nextCodeX + 1;
                codeValues[i1] = nextCodeX;
                hashKeys[i1] = fcode;
            } else {
                for (int i2 = 0; i2 < 5003; ++i2) {
                    hashKeys[i2] = -1;
                }
                this.nextCode = clearCode + 2;
                resetPending = true;
                output(clearCode, outputStream);
            }
            // The pixel that missed starts the next prefix.
            ent = c;
        }
        // Output the final code.
        output(ent, outputStream);
        output(endCode, outputStream);
        // The zero-length sub-block ends the image data.
        outputStream.write(0);
    }

    final void output(int code, OutputStream outs) throws IOException {
        int nextCodeX;
        int i;
        byte[] dst;
        int dstPos;
        // Drops any stale bits above bitCount before the new code is shifted in above the pending
        // ones.
        bitBuffer &= codeMasks[bitCount];
        if (bitCount > 0) {
            bitBuffer |= code << bitCount;
        } else {
            bitBuffer = code;
        }
        bitCount += codeSize;
        dstPos = blockLength;
        for (; bitCount >= 8; bitCount -= 8) {
            dst = blockBuffer;
            i = (byte) (bitBuffer & 0xff);
            nextCodeX = dstPos + 1;
            blockLength = nextCodeX;
            dst[dstPos] = (byte) i;
            dstPos = nextCodeX;
            // A full sub-block of 254 bytes is written with its length byte first.
            if (nextCodeX >= 254 && nextCodeX > 0) { // Flush buffer
                outs.write(dstPos);
                outs.write(blockBuffer, 0, this.blockLength);
                blockLength = 0;
                dstPos = 0;
            }
            bitBuffer >>= 8;
        }
        // If the next entry is going to be too big for the code,
        // size, then increase it, if possible.
        if (nextCode > maxCode || resetPending) {
            if (resetPending) {
                codeSize = initialCodeSize;
                maxCode = (1 << codeSize) - 1;
                resetPending = false;
            } else {
                codeSize++;
                if (codeSize == 12) {
                    maxCode = 4096;
                } else {
                    maxCode = (1 << codeSize) - 1;
                }
            }
        }
        // After the end code, leftover bits fill a final byte and the last partial sub-block is
        // written.
        if (code == endCode) { // At EOF, write the rest of the buffer.
            while (bitCount > 0) {
                dst = blockBuffer;
                nextCodeX = (byte) (bitBuffer & 0xff);
                i = dstPos + 1;
                blockLength = i;
                dst[dstPos] = (byte) nextCodeX;
                dstPos = i;
                if (i >= 254) {
                    if (i > 0) {
                        outs.write(dstPos);
                        outs.write(blockBuffer, 0, this.blockLength);
                        blockLength = 0;
                        dstPos = 0;
                    }
                }
                bitBuffer >>= 8;
                bitCount -= 8;
            }
            if (dstPos > 0) {
                outs.write(dstPos);
                outs.write(blockBuffer, 0, this.blockLength);
                blockLength = 0;
            }
        }
    }
}
