/*
 * Writes the owning connection's callbackStub into a Parcel as a strong binder. Kind 0 follows it
 * with the package name of the connection's context, and any other kind writes only the binder.
 * Parcel values are read in write order, so the binder always comes first and the package name
 * second.
 */
package anki.bridge;

import android.os.Parcel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Writes the connection's callback binder into a parcel; kind 0 also writes the package name. */
public final class BinderInfoWriter extends Lambda implements Function1 {
    public final int kind;
    public final PencilEngineConnection owner;

    /**
     * super(1) fixes the arity at one argument, the Parcel being written.
     */
    public BinderInfoWriter(PencilEngineConnection owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    Parcel parcel = (Parcel) o;
                    Intrinsics.checkNotNullParameter(parcel, "$this$call");
                    PencilEngineConnection connection = this.owner;
                    parcel.writeStrongBinder(connection.callbackStub);
                    parcel.writeString(connection.context.getPackageName());
                    return Unit.INSTANCE;
                }
            default:
                {
                    Parcel parcel = (Parcel) o;
                    Intrinsics.checkNotNullParameter(parcel, "$this$call");
                    parcel.writeStrongBinder(this.owner.callbackStub);
                    return Unit.INSTANCE;
                }
        }
    }
}
