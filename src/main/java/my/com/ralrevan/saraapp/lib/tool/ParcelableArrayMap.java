/*
 * Carries a numeric type and a string map across a Parcel. writeToParcel writes the type, then the
 * entry count, then each key and value in index order. CREATOR reads them back in exactly that
 * order to rebuild an instance with the same type and entries.
 */
package my.com.ralrevan.saraapp.lib.tool;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

/**
 * One list entry: a type (1 the "add" entry, 2 an attached file) and its text fields.
 */
public final class ParcelableArrayMap implements Parcelable {

    public final int type;
    public final ArrayMap<String, String> map;

    public ParcelableArrayMap(int type, ArrayMap<String, String> map) {
        this.type = type;
        this.map = map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // The count goes first so createFromParcel knows how many key/value pairs to read back.
        dest.writeInt(map.size());
        for (int i = 0; i < map.size(); i++) {
            dest.writeString(map.keyAt(i));
            dest.writeString(map.valueAt(i));
        }
    }

    public static final Creator<ParcelableArrayMap> CREATOR = new Creator<ParcelableArrayMap>() {
        @Override
        public ParcelableArrayMap createFromParcel(Parcel in) {
            int type = in.readInt();
            int size = in.readInt();
            // Sizing the map to the count avoids growing it while refilling; for example, three
            // entries written give a map made for three.
            ArrayMap<String, String> map = new ArrayMap<>(size);
            for (int i = 0; i < size; i++) {
                // Java evaluates arguments left to right, so the first readString is the key and
                // the second is its value, matching the write order.
                map.put(in.readString(), in.readString());
            }
            return new ParcelableArrayMap(type, map);
        }

        @Override
        public ParcelableArrayMap[] newArray(int size) {
            return new ParcelableArrayMap[size];
        }
    };
}
