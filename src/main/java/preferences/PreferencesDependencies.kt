package preferences

import template.TemplateComponent

/**
 * The stored preferences (face ids, first open, flags, remote config): the template component's interface.
 */
typealias PreferencesDependencies = TemplateComponent
