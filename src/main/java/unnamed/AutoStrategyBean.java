/*
 * Immutable holders for a platform's auto strategy: a list of eCPM tiers, each with a low and a
 * high gap bound.
 */
package unnamed;

import java.util.List;

/** A platform's auto strategy: its eCPM tiers. */
public class AutoStrategyBean {

    public static class AutoStrategy {
        private final List<AutoStrategyDetail> autoStrategyDetails;

        /**
         * The list is kept as given, not copied, so later changes by the caller show through
         * getAutoStrategyDetails.
         */
        public AutoStrategy(List<AutoStrategyDetail> autoStrategyDetails) {
            this.autoStrategyDetails = autoStrategyDetails;
        }

        public List<AutoStrategyDetail> getAutoStrategyDetails() {
            return autoStrategyDetails;
        }
    }

    public static class AutoStrategyDetail {
        private final double ecpmGapLow;
        private final double ecpmGapHigh;

        /**
         * Bounds are stored as given; nothing here checks their order.
         */
        public AutoStrategyDetail(double ecpmGapLow, double ecpmGapHigh) {
            this.ecpmGapLow = ecpmGapLow;
            this.ecpmGapHigh = ecpmGapHigh;
        }

        public double getEcpmGapLow() {
            return ecpmGapLow;
        }

        public double getEcpmGapHigh() {
            return ecpmGapHigh;
        }
    }
}
