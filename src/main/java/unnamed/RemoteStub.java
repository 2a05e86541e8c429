/*
 * Binder base that attaches itself under a descriptor and routes incoming transactions. Codes
 * above the user range go to Binder first. User codes must carry the matching interface token
 * before they reach onTransactCustom, which subclasses override.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes beyond the user call range are handled by Binder first
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // A system code that Binder does not handle still falls through to onTransactCustom.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the parcel's interface token differs
            // from this descriptor, so such calls never reach onTransactCustom.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onTransactCustom(code, data, reply, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * This default handles no code and returns false, which reports the transaction as unknown.
     */
    public boolean onTransactCustom(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
