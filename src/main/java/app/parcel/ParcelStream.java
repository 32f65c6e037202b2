/*
 * Reads and writes Android Parcel data as keyed fields, each framed by an int length and an int
 * key so that a reader can skip fields it does not need. A writer calls beginField for each key,
 * writes the payload with the write methods, and calls finishField once after the last field,
 * because beginField closes the previous field itself. A reader calls skipToField, then the read
 * methods, and copy gives a nested stream bounded to the field just found. The parcel position,
 * the current key and the read position are shared state, so calls on one instance must follow
 * this order.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/** Pseudo stream that supports reading and writing of a parcel. */
public class ParcelStream extends ParcelBase {

    public final Parcel parcel;
    /**
     * Prefix that grows by two spaces with each nested copy.
     */
    public final String indent;
    /**
     * Parcel offsets that bound the fields this stream reads; endPos is exclusive, since
     * skipToField stops once readPos reaches it.
     */
    public final int startPos;
    public final int endPos;

    /**
     * Key of the field being written, or -1 before the first beginField; finishField does nothing
     * while it is negative.
     */
    public int itemStart = -1;
    /**
     * Key of the last field header read by skipToField, or -1 until one has been read.
     */
    public int currentKey = -1;
    /**
     * Offset of the next unread field header; each skip adds that field's stored length to it.
     */
    public int readPos = 0;
    /**
     * Maps each written key to the offset of its length placeholder so that finishField can patch
     * it; a repeated key replaces the earlier offset.
     */
    public final SparseIntArray lengthPositions = new SparseIntArray();

    /**
     * Write to or read from a parcel.
     */
    public ParcelStream(Parcel parcel) {
        // Starts at the parcel's current position and reads up to its data size, with an empty
        // indent and fresh method and class maps.
        this(
                parcel,
                parcel.dataPosition(),
                parcel.dataSize(),
                "",
                new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(),
                new ArrayMap<String, Class>());
    }

    public ParcelStream(
            Parcel parcel,
            int startPos,
            int endPos,
            String indent,
            ArrayMap<String, Method> writeMethods,
            ArrayMap<String, Method> readMethods,
            ArrayMap<String, Class> classMap) {
        super(writeMethods, readMethods, classMap);
        this.startPos = startPos;
        this.parcel = parcel;
        this.endPos = endPos;
        // readPos starts at startPos, so the first skipToField reads the header found there.
        this.readPos = startPos;
        this.indent = indent;
    }

    @Override
    public void beginField(int key) {
        // Because the previous field is closed here, callers only need one final finishField after
        // the last field.
        finishField();

        itemStart = key;
        // Records where the length slot is, then writes a zero placeholder followed by the key.
        lengthPositions.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    @Override
    public void finishField() {
        if (itemStart >= 0) {
            // The length is measured from the placeholder, so it counts both header ints: a field
            // with a 4-byte payload whose header starts at offset 100 ends at 112 and stores
            // length 12.
            int markerPos = lengthPositions.get(itemStart);
            int pos = parcel.dataPosition();
            // Jumps back to patch the placeholder, then restores the position so that writing
            // continues after the field.
            parcel.setDataPosition(markerPos);
            parcel.writeInt(pos - markerPos);
            parcel.setDataPosition(pos);
        }
    }

    /**
     * Walks the field headers from readPos until it meets key. On success the parcel sits just
     * past that field's header, ready for its payload, and readPos points at the next header.
     */
    @Override
    public boolean skipToField(int key) {
        while (readPos < endPos) {
            if (currentKey == key) {
                return true;
            } else if (String.valueOf(currentKey).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            parcel.setDataPosition(readPos);
            // The stored length includes the header itself, so adding it moves readPos onto the
            // next header.
            int length = parcel.readInt();
            currentKey = parcel.readInt();
            readPos += length;
        }
        // If the last header read brings readPos to endPos, the loop ends before its top check, so
        // the key is tested once more here.
        return currentKey == key;
    }

    @Override
    public ParcelBase copy() {
        return new ParcelStream(
                parcel,
                parcel.dataPosition(),
                readPos == startPos ? endPos : readPos,
                indent + "  ",
                writeMethods,
                readMethods,
                classMap);
    }

    /** Reads a bool from the parcel. */
    @Override
    public boolean readBoolean() {
        // Booleans are stored as an int; any nonzero value reads as true.
        return (parcel.readInt() != 0);
    }

    @Override
    public byte[] readByteArray() {
        int len = parcel.readInt();
        // A negative length marks a null array, matching the -1 that writeByteArray writes.
        if (len < 0) {
            return null;
        }
        byte[] buf = new byte[len];
        parcel.readByteArray(buf);
        return buf;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Resolves the Parcelable type with this class's class loader.
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeBoolean(boolean b) {
        parcel.writeInt(b ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else {
            // -1 records null, so readByteArray returns null rather than an empty array.
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence x) {
        TextUtils.writeToParcel(x, parcel, 0);
    }

    @Override
    public void writeInt(int i) {
        parcel.writeInt(i);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        parcel.writeParcelable(p, 0);
    }

    @Override
    public void writeString(String str) {
        parcel.writeString(str);
    }
}
