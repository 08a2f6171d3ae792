/*
 * Decodes an image from a ByteBuffer, or from a native address plus length.
 */
package app.image;

import java.nio.ByteBuffer;

import ti.a_2;
import app.text2.c_2;

public interface ImageDecoder {
   a_2 decodeBuffer(ByteBuffer buffer, c_2 options);

   a_2 decodeMemory(long address, int length, c_2 options);
}
