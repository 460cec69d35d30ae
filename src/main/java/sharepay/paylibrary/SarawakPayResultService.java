/*
 * Each bind hands out a ResultBinder that keeps a reference to this service instance.
 */
package sharepay.paylibrary;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.pay.PayAidlStub;

/**
 * Bound by the payment app to hand back a payment's result; ResultBinder forwards it to the app
 * as the "sharepay.paylibrary" broadcast.
 */
public class SarawakPayResultService extends Service {

    public static final class ResultBinder extends PayAidlStub {
        public final SarawakPayResultService service;

        public ResultBinder(SarawakPayResultService service) {
            this.service = service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system usually calls onBind once and gives the same binder to later clients binding
        // with an equal intent.
        return new ResultBinder(this);
    }
}
