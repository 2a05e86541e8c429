package unnamed;

/** Wraps an option so that two wrappers of one option are equal. */
public final class ConfigOptionWrapper {
    public final ConfigOption option;

    private ConfigOptionWrapper(ConfigOption option) {
        this.option = option;
    }

    public static ConfigOptionWrapper wrap(ConfigOption option) {
        return new ConfigOptionWrapper(option);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConfigOptionWrapper && ((ConfigOptionWrapper) o).option == option;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(option);
    }
}
