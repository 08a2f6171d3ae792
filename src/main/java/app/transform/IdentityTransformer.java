/*
 * Transformer that returns its input unchanged and ignores the context. The one shared INSTANCE
 * holds no fields, so using it costs no new allocations.
 */
package app.transform;

import app.text.RecomposerChild;

import conversion.ConversionContext;

public final class IdentityTransformer implements Transformer {

    // Stateless singleton
    public static final IdentityTransformer INSTANCE = new IdentityTransformer();

    @Override
    public RecomposerChild apply(RecomposerChild input, ConversionContext context) {
        return input;
    }
}
