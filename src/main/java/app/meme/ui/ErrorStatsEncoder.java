/*
 * Declares the encoder for error statistics, whose static block chains five field names in order
 * (durationMs, handledErrors, partiallyHandledErrors, unhandledErrors, httpResponseCode) through a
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

public final class ErrorStatsEncoder implements ValueEncoder {
    public static final ErrorStatsEncoder INSTANCE = new ErrorStatsEncoder();

    // Chains the field descriptors, each tagged with its position.
    static {
        FieldBuilder builder = FieldDescriptors.builder("durationMs");
        am0 property = new am0(19);
        property.r = 1;
        FieldBuilder builder1 = EncoderSupport.nextField(property, builder, "handledErrors");
        am0 property1 = new am0(19);
        property1.r = 2;
        FieldBuilder builder2 = EncoderSupport.nextField(property1, builder1, "partiallyHandledErrors");
        am0 property2 = new am0(19);
        property2.r = 3;
        FieldBuilder builder3 = EncoderSupport.nextField(property2, builder2, "unhandledErrors");
        am0 property3 = new am0(19);
        property3.r = 4;
        // Numbers run one behind the name passed here: number 4 goes with unhandledErrors, and 5,
        // set below, reaches httpResponseCode through finish.
        FieldBuilder builder4 = EncoderSupport.nextField(property3, builder3, "httpResponseCode");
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
