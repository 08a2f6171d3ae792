/*
 * Holds one static ConfigProvider, created when the class loads.
 */
package app.config;

import storage.ConfigProvider;

public abstract class ConfigHolder {

    public static final ConfigProvider defaultConfig = new ConfigProvider(14);
}
