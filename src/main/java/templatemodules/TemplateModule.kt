package templatemodules

/**
 * A module of the start graph. Its provided objects are built by the indexed factories that
 * SkeletonApplication hands it to; the module itself holds no state.
 */
class TemplateModule
