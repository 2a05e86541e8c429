/*
 * Six distinct option instances; ConfigOption has no fields, so each is told apart only by
 * identity, which ConfigOptionWrapper's equality relies on.
 */
package unnamed;

public final class ConfigOptions {
    public static final ConfigOption OPTION_1 = new ConfigOption();
    public static final ConfigOption OPTION_2 = new ConfigOption();
    public static final ConfigOption OPTION_3 = new ConfigOption();
    public static final ConfigOption OPTION_4 = new ConfigOption();
    public static final ConfigOption OPTION_5 = new ConfigOption();
    public static final ConfigOption OPTION_6 = new ConfigOption();
}
