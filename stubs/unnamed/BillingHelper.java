package unnamed;

/** Stand-in for the billing service: it answers unpaid; only a test's own call may set it. */
public final class BillingHelper {
    public static final BillingHelper INSTANCE = new BillingHelper();
    private boolean paid;

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
