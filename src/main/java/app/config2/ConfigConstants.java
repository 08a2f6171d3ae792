/*
 * Holds one shared ConfigValues instance, built once with the argument 11.
 */
package app.config2;

import app.config.ConfigValues;

public abstract class ConfigConstants {
    public static final ConfigValues defaultConfig = new ConfigValues(11);
}
