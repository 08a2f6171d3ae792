/*
 * Declares the encoder for face detector options, whose static block chains six field names in
 * order (mode, landmark, classification, prominentFaceOnly, tracking, minFaceSize) through a
 * descriptor builder. Its encode method checks the value it receives and casts the second argument
 * to an EncoderContext.
 */
package app.meme.ui;

import app.analytics4.FieldBuilder;
import app.bridge.EncoderSupport;
import com.google.android.gms.internal.ads.am0;
import encoders.EncoderContext;
import encoders.FieldDescriptors;
import encoders.ValueEncoder;

public final class FaceDetectorOptionsEncoder implements ValueEncoder {
    public static final FaceDetectorOptionsEncoder INSTANCE = new FaceDetectorOptionsEncoder();

    // Chains the field descriptors, each tagged with its position.
    static {
        // The first name starts the builder directly, and number 1 is attached to it only by the
        // following nextField call.
        FieldBuilder builder = FieldDescriptors.builder("mode");
        am0 property = new am0(19);
        property.r = 1;
        FieldBuilder builder1 = EncoderSupport.nextField(property, builder, "landmark");
        am0 property1 = new am0(19);
        property1.r = 2;
        FieldBuilder builder2 = EncoderSupport.nextField(property1, builder1, "classification");
        am0 property2 = new am0(19);
        property2.r = 3;
        FieldBuilder builder3 = EncoderSupport.nextField(property2, builder2, "prominentFaceOnly");
        am0 property3 = new am0(19);
        property3.r = 4;
        FieldBuilder builder4 = EncoderSupport.nextField(property3, builder3, "tracking");
        am0 property4 = new am0(19);
        property4.r = 5;
        FieldBuilder builder5 = EncoderSupport.nextField(property4, builder4, "minFaceSize");
        am0 property5 = new am0(19);
        property5.r = 6;
        // finish, not nextField, takes the last number, 6, so minFaceSize closes the chain with no
        // further name.
        FieldChains.finish(property5, builder5);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncoderSupport.checkValue(obj);
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
