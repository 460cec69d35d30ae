// Stand-in for the payment app my.gov.sarawak.paybills (billing, not rebuilt): it answers every payment unpaid.
package my.gov.sarawak.paybills;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The payment app's pay service (IPayAidlInterface) and its answer to a payment the app started:
 * it binds the starting app's SarawakPayResultService and reports state and flag through it.
 */
public final class PayBillsStandIn extends IPayAidlInterface.Stub {

    public static final String PACKAGE = "my.gov.sarawak.paybills";
    public static final String SERVICE = "my.gov.sarawak.paybills.pay.SarawakPayPayService";

    @Override
    public String getAuthActivityName() {
        return "my.gov.sarawak.paybills.login.InitActivity";
    }

    /** Answers the pay intent that the app started (its orderInfo and pkgName extras). */
    public static void answer(Context context, Intent payIntent) {
        Intent result = new Intent().setComponent(new ComponentName(payIntent.getStringExtra("pkgName"),
                "sharepay.paylibrary.SarawakPayResultService"));
        context.bindService(result, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("sharepay.paylibrary.SarawerPayAidl");
                    data.writeInt(0);
                    data.writeString("unpaid");
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    data.recycle();
                    reply.recycle();
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
