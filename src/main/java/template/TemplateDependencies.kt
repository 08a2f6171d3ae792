package template

import account.AccountComponent

/**
 * The memeplates (templates) of the account component.
 */
typealias TemplateDependencies = AccountComponent
