package unnamed;

/** How a platform's ad sources are admitted: by eCPM tiers (shifted by baseGap) and a floor (threshold). */
public final class AdPlatformStrategy {

    public static class PlatformStrategyEntry {
        public final AutoStrategyBean.AutoStrategy autoStrategy;
        public final double baseGap;
        public final double threshold;

        public PlatformStrategyEntry(AutoStrategyBean.AutoStrategy autoStrategy, double baseGap, double threshold) {
            this.autoStrategy = autoStrategy;
            this.baseGap = baseGap;
            this.threshold = threshold;
        }
    }

    /** low inclusive, high exclusive, so that neighbouring tiers do not share a value. */
    public static boolean inRange(double value, double low, double high) {
        return value >= low && value < high;
    }
}
