/*
 * Declares the encoder for a single format field, built from one builder and closed immediately,
 * with encode checking its value and casting the context argument.
 */
package app.meme.ui;

import app.analytics4.FieldBuilder;
import app.bridge.EncoderSupport;
import com.google.android.gms.internal.ads.am0;
import encoders.EncoderContext;
import encoders.FieldDescriptors;
import encoders.ValueEncoder;

public final class FormatEncoder implements ValueEncoder {
    public static final FormatEncoder INSTANCE = new FormatEncoder();

    static {
        FieldBuilder builder = FieldDescriptors.builder("format");
        am0 property = new am0(19);
        property.r = 1;
        // With one name there is no nextField step; finish pairs number 1 with format directly.
        FieldChains.finish(property, builder);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncoderSupport.checkValue(obj);
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
