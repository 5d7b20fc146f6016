/*
 * Subclasses the AppConfig of the com.allavex.config package and adds a DEBUG constant fixed to
 * false.
 */
package com.zenlevio.configs;

public class AppConfig extends com.allavex.config.AppConfig {
    public static final boolean DEBUG = false;

}
