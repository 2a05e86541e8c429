package unnamed;

public interface AgreementCallback {
    void onAgreed();

    /** 2: the user declined. */
    void onAction(int action);
}
