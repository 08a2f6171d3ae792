/*
 * Supplies a configuration block that leaves any ConfigBuilder untouched.
 */
package app.datastore

import app.config.ConfigBuilder

object EmptyConfigBlock : (ConfigBuilder) -> Unit {
    override fun invoke(builder: ConfigBuilder) {}
}
