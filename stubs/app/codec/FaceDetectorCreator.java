// Stand-in for ML Kit's INativeFaceDetectorCreator binder interface
package app.codec;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.mlkit_vision_face.zzh;

public interface FaceDetectorCreator {
    NativeFaceDetector getNativeDetector(ObjectWrapper wrapper, zzh settings) throws RemoteException;
}
