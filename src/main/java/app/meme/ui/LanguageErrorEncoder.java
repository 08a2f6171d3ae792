/*
 * Declares the encoder for a language error, whose static block chains two field names, language
 * then errorCode, through a descriptor builder, while encode checks the value and casts its second
 * argument to an EncoderContext.
 */
package app.meme.ui;

import app.analytics4.FieldBuilder;
import app.bridge.EncoderSupport;
import com.google.android.gms.internal.ads.am0;
import encoders.EncoderContext;
import encoders.FieldDescriptors;
import encoders.ValueEncoder;

public final class LanguageErrorEncoder implements ValueEncoder {
    public static final LanguageErrorEncoder INSTANCE = new LanguageErrorEncoder();

    // Chains the field descriptors, each tagged with its position.
    static {
        FieldBuilder builder = FieldDescriptors.builder("language");
        am0 property = new am0(19);
        property.r = 1;
        FieldBuilder builder1 = EncoderSupport.nextField(property, builder, "errorCode");
        am0 property1 = new am0(19);
        property1.r = 2;
        // finish pairs number 2 with errorCode after nextField has paired 1 with language.
        FieldChains.finish(property1, builder1);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncoderSupport.checkValue(obj);
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
