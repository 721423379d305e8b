/*
 * Singleton holding three ConfigOption values created when the object initializes. The third is
 * derived from the second, and only the first is exposed.
 */
package unnamed

import unnamed.Config.ConfigOption
import unnamed.Config.ConfigOptions

object OptionHolder {
    private val primary: ConfigOption = ConfigOptions.create()
    private val secondary: ConfigOption = ConfigOptions.create()
    private val tertiary: ConfigOption = ConfigOptions.derive(secondary)

    /**
     * Returns the primary option.
     */
    fun getPrimary(): ConfigOption = primary
}
