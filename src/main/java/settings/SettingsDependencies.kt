package settings

import core.CoreComponent

/**
 * Bitmaps, content URIs, export and app info: the core component's interface.
 */
typealias SettingsDependencies = CoreComponent
