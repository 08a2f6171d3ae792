package builder

/**
 * The editor component's builder: the platform, the core, media and storage components, and the
 * three modules.
 */
class ComponentAssembler {
    var platform: Any? = null
    var core: Any? = null
    var media: Any? = null
    var storage: Any? = null
    var editorModule: Any? = null
    var sharedModule: Any? = null
    var extraModule: Any? = null
}
