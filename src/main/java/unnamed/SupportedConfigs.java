/*
 * Holds a fixed, ordered set of six ConfigOptions, each wrapped by ConfigOptionWrapper.wrap; the
 * set is built once during class initialization.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class SupportedConfigs {
  @NotNull
  public static final SupportedConfigs INSTANCE;
  @NotNull
  public static final Set<ConfigOptionWrapper> SUPPORTED_SET;

  static {
    INSTANCE = new SupportedConfigs();
    List<ConfigOption> options = Arrays.asList(ConfigOptions.OPTION_1,
            ConfigOptions.OPTION_2, ConfigOptions.OPTION_3, ConfigOptions.OPTION_4,
            ConfigOptions.OPTION_5, ConfigOptions.OPTION_6);
    // LinkedHashSet keeps the listed order and drops any wrapper equal to one already added, so
    // the set may end up with fewer than six entries.
    LinkedHashSet<ConfigOptionWrapper> set = new LinkedHashSet<>();
    for (ConfigOption option : options) {
      set.add(ConfigOptionWrapper.wrap(option));
    }
    SUPPORTED_SET = set;
  }

}
