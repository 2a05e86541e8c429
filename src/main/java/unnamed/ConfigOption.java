package unnamed;

/** One config option; options are told apart by identity. */
public final class ConfigOption {
}
