/*
 * Builds animated-image decoders once, when the class loads, and assembles images from a source
 * string through the k and ti image types. Each decoder field is null when its decoder can't be
 * created, so callers must check it first.
 */
package app.image;

import com.facebook.animated.gif.GifImage;
import com.facebook.animated.webp.WebPImage;

import fj.c_2;

import k.p_2;

public final class AnimatedImageFactory {
   public static final ImageDecoder gifDecoder;

   public static final ImageDecoder webpDecoder;

   static {
      // Uses the no-argument constructor, then casts. Any Throwable, such as a missing class or a
      // failed cast, leaves the field null.
      ImageDecoder image = null;
      try {
         Object gifImage = GifImage.class.newInstance();
         image = (ImageDecoder)gifImage;
      } catch (Throwable e) {
         // Left null when the decoder can't be created.
      }

      gifDecoder = image;
      ImageDecoder webpImage = null;
      try {
         Object webpImage2 = WebPImage.class.newInstance();
         webpImage = (ImageDecoder)webpImage2;
      } catch (Throwable e) {
         // Left null when the decoder can't be created.
      }
      webpDecoder = webpImage;
   }

   public static c_2 createImage(String source, zi.c_2 options, ti.a_2 imageDecoder) {
      p_2 bitmapFactoryOptions = new p_2(imageDecoder);

      bitmapFactoryOptions.X = (mh.b_2.m(null));
      bitmapFactoryOptions.r = (0);
      bitmapFactoryOptions.Y = (mh.b_2.c(null));
      bitmapFactoryOptions.Z = (null);
      bitmapFactoryOptions.z0 = (source);

      // The fields above are set before c() is called, and source goes into z0. The result is
      // wrapped in a new c_2 with X set to true.
      ti.c_2 image = bitmapFactoryOptions.c();

      c_2 result = new c_2();
      result.y = (image);
      result.X = (true);

      return result;
   }
}
