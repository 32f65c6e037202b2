/*
 * Declares a keyed field stream over a parcel, which subclasses implement. A writer opens each
 * field with beginField(key) and then writes its value. A reader calls skipToField(key) before
 * reading, and takes the value type to be the one written under that key. The three maps passed to
 * the constructor are kept as given and are never replaced.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/** Base of a pseudo stream over a parcel: keyed fields and the values inside them. */
public abstract class ParcelBase {
    public final ArrayMap<String, Method> writeMethods;
    public final ArrayMap<String, Method> readMethods;
    public final ArrayMap<String, Class> classMap;

    public ParcelBase(
            ArrayMap<String, Method> writeMethods,
            ArrayMap<String, Method> readMethods,
            ArrayMap<String, Class> classMap) {
        // The maps are stored by reference, not copied, so streams built from the same maps share
        // their entries.
        this.writeMethods = writeMethods;
        this.readMethods = readMethods;
        this.classMap = classMap;
    }

    public abstract void beginField(int key);

    public abstract void finishField();

    /**
     * Returns whether the key was found; in ParcelStreamTest a key that was never written gives
     * false.
     */
    public abstract boolean skipToField(int key);

    public abstract ParcelBase copy();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean b);

    public abstract void writeByteArray(byte[] value);

    public abstract void writeCharSequence(CharSequence x);

    public abstract void writeInt(int i);

    public abstract void writeParcelable(Parcelable p);

    public abstract void writeString(String str);
}
