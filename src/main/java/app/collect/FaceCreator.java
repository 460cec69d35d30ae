/*
 * Rebuilds a zzlq object from a Parcel written in the SafeParcel layout, acting as its
 * Parcelable.Creator. createFromParcel reads the object header to find where the payload ends. It
 * then loops over tagged fields and routes each one by id into a local of matching type. Finally
 * it passes all eleven values to the zzlq constructor, and any field that never appears keeps its
 * zero or null default.
 */
package app.collect;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzlm;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzlq;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzlx;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FaceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Rect rect = null;
        // validateObjectHeader consumes the header and returns the absolute position where this
        // object's fields stop, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<zzlx> arrayList = null;
        ArrayList<zzlm> arrayList2 = null;
        float headWheelEulerAngleX = 0.0f;
        float headWheelEulerAngleY = 0.0f;
        float headWheelEulerAngleZ = 0.0f;
        float extraValue = 0.0f;
        float leftEyeOpenProbability = 0.0f;
        float rightEyeOpenProbability = 0.0f;
        float smilingProbability = 0.0f;
        int trackingId = 0;

        // Each pass reads one header int, then a SafeParcelReader call reads or skips that field's
        // payload and advances dataPosition; field order in the parcel does not matter, and a
        // repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            char fieldId = (char) (fieldHeader & 0xFFFF);
            switch (fieldId) {
                case 1:
                    trackingId = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 2:
                    rect = SafeParcelReader.createParcelable(parcel, fieldHeader, Rect.CREATOR);
                    break;
                case 3:
                    headWheelEulerAngleX = SafeParcelReader.readFloat(parcel, fieldHeader);
                    break;
                case 4:
                    headWheelEulerAngleY = SafeParcelReader.readFloat(parcel, fieldHeader);
                    break;
                case 5:
                    headWheelEulerAngleZ = SafeParcelReader.readFloat(parcel, fieldHeader);
                    break;
                case 6:
                    extraValue = SafeParcelReader.readFloat(parcel, fieldHeader);
                    break;
                case 7:
                    leftEyeOpenProbability = SafeParcelReader.readFloat(parcel, fieldHeader);
                    break;
                // The char literals '\b', '\t' and '\n' are ids 8, 9 and 10, continuing the
                // numbered cases.
                case '\b':
                    rightEyeOpenProbability = SafeParcelReader.readFloat(parcel, fieldHeader);
                    break;
                case '\t':
                    smilingProbability = SafeParcelReader.readFloat(parcel, fieldHeader);
                    break;
                case '\n':
                    arrayList = SafeParcelReader.createTypedList(parcel, fieldHeader, zzlx.CREATOR);
                    break;
                case 11:
                    arrayList2 = SafeParcelReader.createTypedList(parcel, fieldHeader, zzlm.CREATOR);
                    break;
                // Ids outside 1 to 11 are skipped by their recorded size, so unrecognized fields
                // do not derail reading.
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        // Confirms reading stopped exactly at end, so a payload that overran its declared size
        // fails here instead of yielding a partial object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzlq(trackingId, rect, headWheelEulerAngleX, headWheelEulerAngleY, headWheelEulerAngleZ, extraValue, leftEyeOpenProbability, rightEyeOpenProbability, smilingProbability, arrayList, arrayList2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzlq[size];
    }
}
