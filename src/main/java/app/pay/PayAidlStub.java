/*
 * Receives a payment result over Binder through a single call. The first call transaction reads a
 * state int and a flag string, then checks that the calling uid belongs to the payment app's
 * package. It rebroadcasts both values as extras of an app-scoped broadcast, which
 * PayResultReceiver picks up. Interface queries answer with the descriptor, and every other code
 * falls through to Binder's default handling.
 */
package app.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Arrays;

import sharepay.paylibrary.SarawakPayResultService;

public abstract class PayAidlStub extends Binder implements IInterface {

    public PayAidlStub() {
        // Registering the descriptor lets queryLocalInterface on this binder return this object to
        // callers in the same process.
        attachInterface(this, "sharepay.paylibrary.SarawerPayAidl");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                out.writeString("sharepay.paylibrary.SarawerPayAidl");
                return true;
            case FIRST_CALL_TRANSACTION:
                // enforceInterface must run before any read because the caller writes the
                // descriptor token first, and the reads must follow the writer's order: int, then
                // string.
                in.enforceInterface("sharepay.paylibrary.SarawerPayAidl");
                int state = in.readInt();
                String flag = in.readString();
                // Forward the payment result to the app as a broadcast
                Context context = ((SarawakPayResultService.ResultBinder) this).service;
                // getPackagesForUid can return null for an unknown uid, so the null check rejects
                // that case with the same SecurityException as a mismatched package.
                String[] callers = context.getPackageManager().getPackagesForUid(getCallingUid());
                if (callers == null || !Arrays.asList(callers).contains("my.gov.sarawak.paybills")) {
                    throw new SecurityException("Payment result not sent by the payment app");
                }
                Intent intent = new Intent();
                intent.setAction("sharepay.paylibrary");
                // Setting the package limits delivery to this app, which matches the not-exported
                // receiver registered in PayServiceConnector.
                intent.setPackage(context.getPackageName());
                intent.putExtra("state", state);
                intent.putExtra("flag", flag);
                context.sendBroadcast(intent);
                out.writeNoException();
                return true;
        }
        return super.onTransact(code, in, out, flags);
    }
}
