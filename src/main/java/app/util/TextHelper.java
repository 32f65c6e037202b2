/*
 * Static helpers that build text and numbers in place, with no shared state. Most append their
 * arguments in order to a StringBuilder and return its full contents; others fill a SparseArray or
 * log a warning.
 */
package app.util;

import android.util.Log;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {
    /**
     * Shifts val1 by val2, scales the difference by val3 and adds offset: (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleOffset(float val1, float val2, float val3, float offset) {
        return (val1 - val2) * val3 + offset;
    }

    /**
     * Evaluates left to right in int arithmetic, so the product is formed before the division
     * truncates: 7 * 3 / 2 + 1 = 21 / 2 + 1 = 11. A product larger than Integer.MAX_VALUE wraps
     * before the division.
     */
    public static int scaleIntOffset(int n, int d, int od, int offset) {
        return n * d / od + offset;
    }

    public static String appendPositionDescription(XmlPullParser xmlPullParser,
        StringBuilder builder, String addStr) {
        // Appends to the caller's builder, so the returned string also includes anything the
        // builder already held.
        builder.append(xmlPullParser.getPositionDescription());
        builder.append(addStr);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String first) {
        return new StringBuilder().append(first);
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderTriple(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static void putListAndSingletons(SparseArray array, int listKey, List list,
        String firstValue, int firstKey, String secondValue, int secondKey) {
        // Each later put replaces an earlier one with the same key, so if firstKey equals listKey
        // the list is replaced by the singleton.
        array.put(listKey, list);
        array.put(firstKey, Collections.singletonList(firstValue));
        array.put(secondKey, Collections.singletonList(secondValue));
    }

    public static void putSingletonLists(String firstValue, SparseArray array, int firstKey, String secondValue,
        int secondKey, String thirdValue, int thirdKey, String fourthValue, int fourthKey) {
        // Keys are written in order, so a repeated key keeps only the last value; each value is
        // wrapped in an immutable one-element list.
        array.put(firstKey, Collections.singletonList(firstValue));
        array.put(secondKey, Collections.singletonList(secondValue));
        array.put(thirdKey, Collections.singletonList(thirdValue));
        array.put(fourthKey, Collections.singletonList(fourthValue));
    }

    public static void logWarning(StringBuilder builder, String first, String second, String third,
            String tag) {
        // The three parts are appended to whatever the builder already holds, and the whole
        // builder is logged at warning level under tag.
        builder.append(first);
        builder.append(second);
        builder.append(third);
        Log.w(tag, builder.toString());
    }

    public static String appendViewDescription(RecyclerView recyclerView, StringBuilder builder) {
        // Appends the view's toString() to the caller's builder and returns the builder's full
        // contents.
        builder.append(recyclerView.toString());
        return builder.toString();
    }

    public static String appendDescription(JsonReader reader,
            StringBuilder builder) throws IOException {
        // Appends the next token's type, then the reader's own description; peek() may throw
        // IOException, which the caller must handle.
        builder.append(reader.peek());
        builder.append(reader.toString());
        return builder.toString();
    }

    public static String concatInt(String text, int number) {
        return text + number;
    }

    public static String concatWithMarker(String prefix, Fragment value, String suffix) {
        // String concatenation turns the fragment into its toString(), or into "null" when it is
        // null.
        return prefix + value + suffix;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        // Appends to the caller's builder, so the result starts with any text the builder already
        // held.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
