/*
 * Binds to an external pen engine service and registers a callback binder with it. bindEngine
 * starts the binding. onServiceConnected stores the binder and registers callbackStub with call 4
 * or call 1, chosen by a system setting. It then makes call 3, and registered records whether that
 * call returned 0. unbindEngine makes calls 3 and 2, unbinds and clears the connection state;
 * onBindingDied rebinds through unbind then bind, and callEngine performs every raw Binder
 * transaction.
 */
package anki.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import io.sentry.config.ErrorReporter;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PencilEngineConnection implements StylusEngine, ServiceConnection {
    // Pen gesture codes mapped to their names
    public static final Object FEATURE_NAMES;
    /**
     * Non-null only between onServiceConnected and a disconnect or unbind; null means there is no
     * live engine to call.
     */
    public IBinder engineBinder;
    /**
     * True only after call 3 during connection returned 0; reset on disconnect and unbind.
     */
    public boolean registered;

    public final Context context;
    public boolean bound;
    public final PingBinder callbackStub;

    static {
        Pair[] entries = new Pair[]{new Pair(194, "PenSqueeze"), new Pair(196, "PenSlideUp"), new Pair(197, "PenSlideDown")};
        FEATURE_NAMES = MapsKt.mapOf(entries);
    }

    public PencilEngineConnection(Context context) {
        this.context = context.getApplicationContext();
        PingBinder pingBinder = new PingBinder();
        // Registers the descriptor that remote callers check; with a null owner,
        // queryLocalInterface on this binder returns null.
        pingBinder.attachInterface(null, "com.xiaomi.touchservice.pencilengine.IPencilEngineCallback");
        this.callbackStub = pingBinder;
    }

    /**
     * Performs one call: writes the interface token, lets writer append arguments, transacts
     * synchronously and rethrows any remote exception through readException. Only code 3 reads an
     * int reply; every other code returns 0. Both parcels are recycled in finally, so they are
     * released even when the call throws.
     */
    public static int callEngine(IBinder binder, int code, Function1 writer) throws RemoteException {
        Parcel data = Parcel.obtain();
        Intrinsics.checkNotNullExpressionValue(data, "obtain(...)");
        Parcel reply = Parcel.obtain();
        Intrinsics.checkNotNullExpressionValue(reply, "obtain(...)");
        try {
            data.writeInterfaceToken("com.xiaomi.touchservice.pencilengine.IPencilEngine");
            writer.invoke(data);
            // transact returns false when the remote side does not handle the code.
            if (!binder.transact(code, data, reply, 0)) {
                throw new IllegalStateException(("Pen engine has no call " + code).toString());
            }
            reply.readException();
            return code == 3 ? reply.readInt() : 0;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public final void bindEngine() {
        Context context = this.context;
        if (this.bound) {
            return;
        }
        Intent intent = new Intent()
            .setClassName("com.xiaomi.touchservice", "com.xiaomi.touchservice.pencilengine.PencilEngineManagerService");
        Intrinsics.checkNotNullExpressionValue(intent, "setClassName(...)");
        // A SecurityException leaves bound false, so it is handled the same way as a refused bind.
        boolean bound = false;
        try {
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
        }
        this.bound = bound;
        if (bound) {
            return;
        }
        // Android expects unbindService even when bindService returned false, so a refused bind is
        // still unregistered; any error from that is only reported.
        try {
            context.unbindService(this);
        } catch (Throwable e2) {
            ErrorReporter.report(e2);
        }
    }

    public final void unbindEngine() {
        if (!this.bound) {
            return;
        }
        // Calls 3 and 2 are best effort: a failure in either is reported and does not stop the
        // unbind below.
        IBinder delegateBinder = this.engineBinder;
        if (delegateBinder != null) {
            try {
                callEngine(delegateBinder, 3, AnkiQuery.WRITE_TWO_AND_ZERO);
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
            try {
                callEngine(delegateBinder, 2, AnkiQuery.NO_ARGUMENTS);
            } catch (Throwable t2) {
                ErrorReporter.report(t2);
            }
        }
        this.context.unbindService(this);
        this.bound = false;
        this.engineBinder = null;
        this.registered = false;
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // unbindEngine resets bound first, so the following bindEngine does not return early and
        // makes a fresh bind.
        unbindEngine();
        bindEngine();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(service, "service");
        this.engineBinder = service;
        boolean apiOn;
        try {
            String bridgeVersion = Settings.System.getString(this.context.getContentResolver(), "stylus_pencil_engine_version");
            // The setting is compared with one exact version string; any other value, or a missing
            // setting, takes call 1.
            if (bridgeVersion == null ? false : bridgeVersion.equals("0.3.2")) {
                callEngine(service, 4, new BinderInfoWriter(this, 0));
            } else {
                callEngine(service, 1, new BinderInfoWriter(this, 1));
            }

            // Any exception from the two calls leaves registered false and is logged as a warning.
            apiOn = callEngine(service, 3, AnkiQuery.WRITE_TWO_AND_ONE) == 0;
        } catch (Exception e) {
            apiOn = false;
            Log.w("HyperOsPenEngine", "Pen engine registration failed", e);
        }
        this.registered = apiOn;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // bound stays true: the binding itself remains, and the system calls onServiceConnected
        // again if the service comes back.
        this.engineBinder = null;
        this.registered = false;
    }

}
