/*
 * Immutable set of model settings copied field by field from a ModelOptionsBuilder, whose fields
 * are cast to their declared types here.
 */
package app.meme.ui;

import options.ModelOptionsBuilder;

public final class ModelOptions {
    public final String assetPath;
    public final Boolean enableAsync;
    public final Boolean enableCache;
    public final Boolean enableLogging;
    public final Integer maxResults;
    public final String modelHash;
    public final String modelName;
    public final String modelPath;
    public final ModelType modelType;
    public final String sourceUri;
    public final Integer timeoutMs;

    public ModelOptions(ModelOptionsBuilder builder) {
        // A null builder field stays null, because casting null succeeds; a value of the wrong
        // type throws ClassCastException and no ModelOptions is created.
        this.modelName = (String) builder.modelName;
        this.modelHash = (String) builder.modelHash;
        this.modelPath = (String) builder.modelPath;
        this.assetPath = (String) builder.assetPath;
        this.modelType = (ModelType) builder.modelType;
        this.sourceUri = (String) builder.sourceUri;
        this.enableCache = (Boolean) builder.enableCache;
        this.enableLogging = (Boolean) builder.enableLogging;
        this.enableAsync = (Boolean) builder.enableAsync;
        this.maxResults = (Integer) builder.maxResults;
        this.timeoutMs = (Integer) builder.timeoutMs;
    }
}
