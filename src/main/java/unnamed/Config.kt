/*
 * Config options form a parent chain. create gives a root with a null parent, and derive links a
 * new option to an existing one.
 */
package unnamed

/**
 * 配置项：由 ConfigOptions 新建，或由已有的配置项派生
 */
class Config {

    class ConfigOption internal constructor(val parent: ConfigOption?)

    object ConfigOptions {
        @JvmStatic
        fun create(): ConfigOption = ConfigOption(null)

        @JvmStatic
        fun derive(parent: ConfigOption): ConfigOption = ConfigOption(parent)
    }
}
