package appbuilder

/**
 * The app component's builder: the platform, the ten feature components and the app module.
 */
class AppComponentBuilder {
    var platform: Any? = null
    var core: Any? = null
    var storage: Any? = null
    var media: Any? = null
    var editor: Any? = null
    var template: Any? = null
    var sharing: Any? = null
    var ads: Any? = null
    var inAppReview: Any? = null
    var account: Any? = null
    var appModule: Any? = null
}
