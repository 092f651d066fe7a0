/*
 * A Binder that answers transaction code 1 with a no-exception reply header and returns true.
 * Every other code goes to Binder's default handling.
 */
package anki.bridge;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;

public final class PingBinder extends Binder {
    public PingBinder() {
    }

    /** Answers transaction code 1 with an empty reply. */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Intrinsics.checkNotNullParameter(data, "data");
        if (code == 1) {
            // reply is null for one-way calls, and then nothing is written.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
