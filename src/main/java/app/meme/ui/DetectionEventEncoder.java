/*
 * Declares the encoder for a detection event, whose static block chains four field names in order
 * (durationMs, detectorOptions, eventType, errorCode) through a descriptor builder. Its encode
 * method checks the value it is given and casts the second argument to an EncoderContext.
 */
package app.meme.ui;

import app.analytics4.FieldBuilder;
import app.bridge.EncoderSupport;
import com.google.android.gms.internal.ads.am0;
import encoders.EncoderContext;
import encoders.FieldDescriptors;
import encoders.ValueEncoder;

public final class DetectionEventEncoder implements ValueEncoder {
    public static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();

    // Chains the field descriptors, each tagged with its position.
    static {
        FieldBuilder builder = FieldDescriptors.builder("durationMs");
        am0 property = new am0(19);
        property.r = 1;
        // Each nextField call receives the number set just before it along with the builder for
        // the previous name, so durationMs is paired with 1, detectorOptions with 2, eventType
        // with 3 and errorCode with 4.
        FieldBuilder builder1 = EncoderSupport.nextField(property, builder, "detectorOptions");
        am0 property1 = new am0(19);
        property1.r = 2;
        FieldBuilder builder2 = EncoderSupport.nextField(property1, builder1, "eventType");
        am0 property2 = new am0(19);
        property2.r = 3;
        FieldBuilder builder3 = EncoderSupport.nextField(property2, builder2, "errorCode");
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
