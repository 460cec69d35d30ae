// Stand-in for ML Kit's INativeFaceDetector binder proxy
package app.codec;

import android.os.IBinder;

public class NativeFaceDetector extends ipc.BaseProxy {
    public NativeFaceDetector(IBinder binder) {
        super(binder, "com.google.android.gms.vision.face.internal.client.INativeFaceDetector", 0);
    }
}
