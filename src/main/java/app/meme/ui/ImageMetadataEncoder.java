/*
 * Declares the encoder for image metadata, whose static block chains four field names in order
 * (imageFormat, originalImageSize, compressedImageSize, isOdmlImage) through a descriptor builder.
 * Its encode method checks the value it is given and casts the second argument to an
 * EncoderContext.
 */
package app.meme.ui;

import app.analytics4.FieldBuilder;
import app.bridge.EncoderSupport;
import com.google.android.gms.internal.ads.am0;
import encoders.EncoderContext;
import encoders.FieldDescriptors;
import encoders.ValueEncoder;

public final class ImageMetadataEncoder implements ValueEncoder {
    public static final ImageMetadataEncoder INSTANCE = new ImageMetadataEncoder();

    // Chains the field descriptors, each tagged with its position.
    static {
        FieldBuilder builder = FieldDescriptors.builder("imageFormat");
        am0 property = new am0(19);
        property.r = 1;
        FieldBuilder builder1 = EncoderSupport.nextField(property, builder, "originalImageSize");
        am0 property1 = new am0(19);
        property1.r = 2;
        FieldBuilder builder2 = EncoderSupport.nextField(property1, builder1, "compressedImageSize");
        am0 property2 = new am0(19);
        property2.r = 3;
        // This call pairs number 3 with compressedImageSize; number 4 reaches isOdmlImage through
        // finish below.
        FieldBuilder builder3 = EncoderSupport.nextField(property2, builder2, "isOdmlImage");
        am0 property3 = new am0(19);
        property3.r = 4;
        FieldChains.finish(property3, builder3);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncoderSupport.checkValue(obj);
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
