package com.xiaomi.touchservice.pencilengine;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's pen engine service (com.xiaomi.touchservice's
 * PencilEngineManagerService), which cannot be had here. It checks the interface token, reads
 * each call's arguments and records them in calls: 1 the callback binder, 4 the binder and the
 * package, 3 two ints, 2 nothing. Call 3 answers with apiResult.
 */
public final class PencilEngineStandIn extends Binder {
    public final List<String> calls = new ArrayList<>();
    public IBinder callback;
    public int apiResult;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 1 || code > 4) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.xiaomi.touchservice.pencilengine.IPencilEngine");
        String call = String.valueOf(code);
        if (code == 1 || code == 4) {
            callback = data.readStrongBinder();
        }
        if (code == 4) {
            call += " " + data.readString();
        }
        if (code == 3) {
            call += " " + data.readInt() + " " + data.readInt();
        }
        calls.add(call);
        reply.writeNoException();
        if (code == 3) {
            reply.writeInt(apiResult);
        }
        return true;
    }
}
