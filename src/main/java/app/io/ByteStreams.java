/*
 * Reads an InputStream to its end into one byte array. toByteArray fills a growing series of
 * buffers kept in a deque, and concatBuffers then joins them, trimmed to the bytes actually read.
 * Input larger than the maximum array length ends in OutOfMemoryError rather than a cut-short
 * result.
 */
package app.io;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Ints;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public final class ByteStreams {

   /**
    * Joins the buffers in order into exactly totalLen bytes, where the last buffer may be only
    * partly filled. Example: 300 bytes read into a 128-byte and a 512-byte buffer widens a copy of
    * the first to 300, then copies 172 bytes from the second. For an empty stream totalLen is 0,
    * so the first buffer is copied to an empty array and the loop is skipped.
    */
   private static byte[] concatBuffers(ArrayDeque bufs, int totalLen) {
      if (bufs.isEmpty()) {
         return new byte[0];
      } else {
         byte[] result = (byte[])bufs.remove();
         if (result.length == totalLen) {
            return result;
         } else {
            int remaining = totalLen - result.length;
            result = Arrays.copyOf(result, totalLen);

            int copyLen;
            for(; remaining > 0; remaining -= copyLen) {
               byte[] b = (byte[])bufs.remove();
               copyLen = Math.min(remaining, b.length);
               System.arraycopy(b, 0, result, totalLen - remaining, copyLen);
            }

            return result;
         }
      }
   }

   public static byte[] toByteArray(InputStream in) throws IOException {
      // Throws NullPointerException at once if in is null.
      in.getClass();
      ArrayDeque<byte[]> bufs = new ArrayDeque<>(20);
      // highestOneBit(0) is 0, so the first buffer is always 128 bytes.
      int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));

      // 2147483639 is the largest array length that can be allocated safely
      int transferred = 0;
      while (transferred < 2147483639) {
         int newBufferSize = Math.min(bufferSize, 2147483639 - transferred);
         byte[] buf = new byte[newBufferSize];
         bufs.add(buf);
         int offset = 0;
         while (offset < newBufferSize) {
            int read = in.read(buf, offset, newBufferSize - offset);
            if (read == -1) {
               return concatBuffers(bufs, transferred);
            }

            offset += read;
            transferred += read;
         }
         // Quadruples below 4096 and doubles after: 128, 512, 2048, 8192, 16384. The saturated
         // cast keeps the size from overflowing int.
         bufferSize = Ints.saturatedCast((long) bufferSize * (bufferSize < 4096 ? 4 : 2));
      }

      // The loop read the maximum allowed bytes, so one extra read decides whether the stream
      // really ended exactly there.
      if (in.read() == -1) {
         return concatBuffers(bufs, 2147483639);
      } else {
         throw new OutOfMemoryError("input is too large to fit in a byte array");
      }
   }

   static {
      new OutputStream() {
         @Override
         public final void write(byte[] b) {
            b.getClass();
         }

         @Override
         public final void write(byte[] b, int off, int len) {
            b.getClass();
            Preconditions.checkPositionIndexes(off, off + len, b.length);
         }

         @Override
         public final void write(int b) {
         }

         @Override
         public final String toString() {
            return "ByteStreams.nullOutputStream()";
         }
      };
   }
}
