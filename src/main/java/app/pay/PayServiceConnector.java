/*
 * Launches payment in the external payment app and sets up the path by which the result comes
 * back. The constructor binds to the app's pay service. Once connected, startPay asks that service
 * which action to open; when the service is unavailable it falls back to the login init action.
 * Every launch carries the order info and this app's package name. The first startPay call also
 * registers a PayResultReceiver for the result broadcast. When the payment app is not installed,
 * the page gets a "fail" result instead.
 */
package app.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import my.com.ralrevan.saraapp.PAGE_Webview;

import my.gov.sarawak.paybills.IPayAidlInterface;

public final class PayServiceConnector {
    public PayListener listener;
    public Context context;
    public PayResultReceiver receiver;
    public IPayAidlInterface payService;
    /**
     * Holds the bindService result from construction and never changes, so a refused bind keeps
     * every startPay on the fallback launch.
     */
    public final boolean bound;

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            // Set asynchronously after binding, so a startPay called right after the constructor
            // still sees null and takes the fallback launch.
            payService = IPayAidlInterface.Stub.asInterface(service);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };

    public PayServiceConnector(Context context) {
        this.context = context;

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("my.gov.sarawak.paybills", "my.gov.sarawak.paybills.pay.SarawakPayPayService"));
        // BIND_AUTO_CREATE creates the service if it is not running; the returned flag only says
        // whether the bind request was accepted, not that the connection is already up.
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public final void startPay(String orderInfo, PayListener listener) {
        // Stored first because both the not-installed path below and PayResultReceiver later cast
        // this listener to PAGE_Webview.
        this.listener = listener;

        Context mContext = context;
        boolean isProduct = true;

        String pkgName = "my.gov.sarawak.paybills";

        if (!TextUtils.isEmpty(pkgName)) {
            try {
                // Only the lookup's outcome matters; NameNotFoundException marks the payment app
                // as not installed.
                mContext.getPackageManager().getApplicationInfo(pkgName, 8192);
            } catch (PackageManager.NameNotFoundException e) {
                isProduct = false;
            }
        } else {
            isProduct = false;
        }

        if (!isProduct) {
            PAGE_Webview page = (PAGE_Webview) this.listener;
            // A missing app still reports back through the same delayed runnable, with the fixed
            // result "fail".
            page.webView.postDelayed(new PayResultRunnable(page, "fail"), 150L);
        } else {
            try {
                if (payService != null && bound) {
                    String payAuthActivityName = payService.getAuthActivityName();
                    if (!TextUtils.isEmpty(payAuthActivityName)) {
                        // The name returned by the service is used as an intent action rather than
                        // a class name, so startActivity succeeds only if some activity handles
                        // that action.
                        Intent intentPay = new Intent(payAuthActivityName);
                        if (!TextUtils.equals(payAuthActivityName, "my.gov.sarawak.paybills.login.InitActivity")) {
                            if (TextUtils.equals(payAuthActivityName, "my.gov.sarawak.paybills.pay.AuthActivity")) {
                                // Adding the two flags equals OR-ing them because they are
                                // distinct bits; the init action and any unrecognised name get no
                                // extra flags.
                                intentPay.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else if (TextUtils.equals(payAuthActivityName, "my.gov.sarawak.paybills.activity.MainActivity")) {
                                intentPay.putExtra("url", "000000001/000000001.html");
                                intentPay.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                        }
                        intentPay.putExtra("orderInfo", orderInfo);
                        intentPay.putExtra("payFlag", "sharePay");
                        intentPay.putExtra("pkgName", context.getPackageName());
                        // Every launch path sends the same three extras: the order, a fixed
                        // payFlag and this app's package name.
                        context.startActivity(intentPay);
                    } else {
                        Intent intentPay = new Intent("my.gov.sarawak.paybills.login.InitActivity");
                        intentPay.putExtra("orderInfo", orderInfo);
                        intentPay.putExtra("payFlag", "sharePay");
                        intentPay.putExtra("pkgName", context.getPackageName());
                        context.startActivity(intentPay);
                    }

                } else {
                    Intent intentPay = new Intent("my.gov.sarawak.paybills.login.InitActivity");
                    intentPay.putExtra("orderInfo", orderInfo);
                    intentPay.putExtra("payFlag", "sharePay");
                    intentPay.putExtra("pkgName", context.getPackageName());
                    context.startActivity(intentPay);
                }
            } catch (RemoteException e) {
                // A failing remote call does not abort the payment; control falls through to the
                // same init launch used when the service is unbound.
                e.printStackTrace();

                Intent intentPay = new Intent("my.gov.sarawak.paybills.login.InitActivity");
                intentPay.putExtra("orderInfo", orderInfo);
                intentPay.putExtra("payFlag", "sharePay");
                intentPay.putExtra("pkgName", context.getPackageName());
                context.startActivity(intentPay);
            }
        }

        // The receiver is created and registered only once per connector; later startPay calls
        // reuse it and only replace the listener it reads.
        if (this.receiver == null) {
            this.receiver = new PayResultReceiver(this);

            IntentFilter filter = new IntentFilter();

            filter.addAction("sharepay.paylibrary");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 a runtime receiver must state its export mode; RECEIVER_NOT_EXPORTED
                // accepts broadcasts only from within this app, such as the one PayAidlStub sends.
                context.registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this.receiver, filter);
            }
        }
    }
}
