/*
 * Client-side Binder proxy that asks a remote creator service for a native face detector.
 * getNativeDetector writes the interface token, the wrapper binder and the settings parcelable,
 * then runs the transaction. It turns the binder in the reply into a NativeFaceDetector.
 */
package app.codec;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_face.zzh;

public final class NativeFaceDetectorCreatorProxy extends ipc.BaseProxy implements FaceDetectorCreator {
    public NativeFaceDetectorCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.vision.face.internal.client.INativeFaceDetectorCreator", 2);
    }

    @Override
    public final NativeFaceDetector getNativeDetector(com.google.android.gms.dynamic.ObjectWrapper wrapper, zzh settings) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        int marker = ParcelHelper.marker;
        data.writeStrongBinder(wrapper);
        // The 1 marks a present parcelable ahead of its fields, so settings must be non-null
        // because writeToParcel is called on it.
        data.writeInt(1);
        settings.writeToParcel(data, 0);
        Parcel reply = transactAndReadException(data, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        NativeFaceDetector nativeFaceDetector;
        if (readStrongBinder == null) {
            nativeFaceDetector = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.face.internal.client.INativeFaceDetector");
            // A local object from the same process is used directly. Any other binder is wrapped
            // in a new proxy, and a null binder gives null.
            nativeFaceDetector = queryLocalInterface instanceof NativeFaceDetector ? (NativeFaceDetector) queryLocalInterface : new NativeFaceDetector(readStrongBinder);
        }
        reply.recycle();
        return nativeFaceDetector;
    }
}
