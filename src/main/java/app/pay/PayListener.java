package app.pay;

/**
 * The screen a payment is started from; PayServiceConnector and PayResultReceiver answer it
 * through PayResultRunnable.
 */
public interface PayListener {
}
