/*
 * Shows a consent dialog that back and outside taps cannot close, and passes the choice to the
 * callback: agreeing calls onAgreed, declining calls onAction with 2.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.variants.R;

/** Asks for the user's consent to the privacy policy. */
public final class PrivacyManager {
    private static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public AlertDialog showDialog(Activity activity, AgreementCallback callback) {
        // Returns the dialog already shown, so the caller can check or dismiss it.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, (dialog, which) -> callback.onAgreed())
                .setNegativeButton(R.string.privacy_decline, (dialog, which) -> callback.onAction(2))
                .show();
    }
}
