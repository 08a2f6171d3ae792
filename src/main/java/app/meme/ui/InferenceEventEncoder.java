/*
 * Declares the encoder for an inference event, whose static block chains five field names in order
 * (inferenceCommonLogEvent, options, imageInfo, labelCount, highestConfidence) through a
 * descriptor builder. Its encode method checks the value and casts the second argument to an
 * EncoderContext.
 */
package app.meme.ui;

import app.analytics4.FieldBuilder;
import app.bridge.EncoderSupport;
import com.google.android.gms.internal.ads.am0;
import encoders.EncoderContext;
import encoders.FieldDescriptors;
import encoders.ValueEncoder;

public final class InferenceEventEncoder implements ValueEncoder {
    public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

    // Chains the field descriptors, each tagged with its position.
    static {
        FieldBuilder builder = FieldDescriptors.builder("inferenceCommonLogEvent");
        am0 property = new am0(19);
        property.r = 1;
        FieldBuilder builder1 = EncoderSupport.nextField(property, builder, "options");
        am0 property1 = new am0(19);
        property1.r = 2;
        FieldBuilder builder2 = EncoderSupport.nextField(property1, builder1, "imageInfo");
        am0 property2 = new am0(19);
        property2.r = 3;
        FieldBuilder builder3 = EncoderSupport.nextField(property2, builder2, "labelCount");
        am0 property3 = new am0(19);
        property3.r = 4;
        // Pairs number 4 with labelCount and opens highestConfidence, which receives 5 when finish
        // closes the chain.
        FieldBuilder builder4 = EncoderSupport.nextField(property3, builder3, "highestConfidence");
        am0 property4 = new am0(19);
        property4.r = 5;
        FieldChains.finish(property4, builder4);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncoderSupport.checkValue(obj);
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
