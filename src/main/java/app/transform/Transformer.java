/*
 * Contract mapping one RecomposerChild to another, given a ConversionContext.
 */
package app.transform;

import app.text.RecomposerChild;

import conversion.ConversionContext;

public interface Transformer {

    RecomposerChild apply(RecomposerChild input, ConversionContext context);
}
