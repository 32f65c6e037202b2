/*
 * Checks that a ParcelStream writes values under integer keys into one Parcel, and that a second
 * stream over the same parcel finds them by key. Each value type is read back, including a null
 * byte array.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelStreamTest {

    @Test
    public void fieldsWrittenAreReadBackByKey() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        out.beginField(1);
        out.writeInt(42);
        out.beginField(2);
        out.writeString("two");
        out.beginField(3);
        out.writeBoolean(true);
        out.beginField(4);
        out.writeByteArray(new byte[] {7, 8, 9});
        out.beginField(5);
        out.writeByteArray(null);
        out.beginField(6);
        out.writeCharSequence("six");
        // Only the last field is followed by finishField; every earlier field is followed directly
        // by the next beginField.
        out.finishField();

        // The first reader has already gone past fields 1 and 3 on its way to 2 and 4. The parcel
        // is therefore rewound and a new stream is built to read them.
        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        assertTrue(in.skipToField(2));
        assertEquals("two", in.readString());
        assertTrue(in.skipToField(4));
        assertArrayEquals(new byte[] {7, 8, 9}, in.readByteArray());
        assertTrue(in.skipToField(5));
        assertNull(in.readByteArray());
        assertTrue(in.skipToField(6));
        assertEquals("six", in.readCharSequence().toString());
        // Key 7 was never written, so the search reaches the end and gives false.
        assertFalse(in.skipToField(7));

        parcel.setDataPosition(0);
        in = new ParcelStream(parcel);
        assertTrue(in.skipToField(1));
        assertEquals(42, in.readInt());
        assertTrue(in.skipToField(3));
        assertTrue(in.readBoolean());
        parcel.recycle();
    }
}
