/*
 * Pins the results of TextHelper's small string, number and logging helpers under Robolectric, one
 * assertion per helper. The expected values are the contract a change to any helper must keep.
 * Builders passed in are appended to and reused. Results put into a SparseArray are checked by
 * key. A log entry is read back from ShadowLog by its tag.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;
import android.util.Xml;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {

    @Test
    public void helpersGiveWhatTheirNamesSay() throws Exception {
        // The formulas are not restated here; any change to them must still give 10 and 11 for
        // these arguments.
        assertEquals(10f, TextHelper.scaleOffset(5, 2, 3, 1), 0f);
        assertEquals(11, TextHelper.scaleIntOffset(7, 3, 2, 1));

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        parser.next();
        assertEquals(parser.getPositionDescription() + "!",
                TextHelper.appendPositionDescription(parser, new StringBuilder(), "!"));

        assertEquals("ab", TextHelper.newBuilderPair("a", "b").toString());
        assertEquals("abc", TextHelper.newBuilderTriple("a", "b", "c").toString());
        StringBuilder builder = TextHelper.newBuilder("x");
        assertEquals("xab", TextHelper.appendTwo(builder, "a", "b"));
        // The same builder is used again, so this call continues from xab and gives xababc.
        assertEquals("xababc", TextHelper.appendThree(builder, "a", "b", "c"));
        // A null first argument is expected to come out as the text null, as string concatenation
        // writes it.
        assertEquals("null5", TextHelper.concatInt(null, 5));
        assertEquals("ab", TextHelper.concatStrings("a", "b"));
        assertEquals("abc", TextHelper.concatThree("a", "b", "c"));
        Fragment fragment = new Fragment();
        assertEquals("<" + fragment + ">", TextHelper.concatWithMarker("<", fragment, ">"));

        SparseArray<Object> array = new SparseArray<>();
        TextHelper.putListAndSingletons(array, 1, Arrays.asList("l"), "a", 2, "b", 1);
        // Key 1 first gets the list and then the singleton of b. The later value replaces the
        // earlier one, so get(1) is [b], not [l].
        assertEquals(Collections.singletonList("b"), array.get(1));
        assertEquals(Collections.singletonList("a"), array.get(2));
        // get(3) is [d] and get(5) is [c], so each string goes with the key after it. Of the two
        // strings put under 3, the later one, d, is kept.
        TextHelper.putSingletonLists("a", array, 3, "b", 4, "c", 5, "d", 3);
        assertEquals(Collections.singletonList("d"), array.get(3));
        assertEquals(Collections.singletonList("c"), array.get(5));

        TextHelper.logWarning(new StringBuilder("w:"), "a", "b", "c", "Tag");
        // The last argument is the tag, and the message is the builder's text followed by the
        // three strings. Index 0 assumes nothing else logged under Tag before this.
        assertEquals("w:abc", ShadowLog.getLogsForTag("Tag").get(0).msg);

        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        assertEquals("v" + recyclerView, TextHelper.appendViewDescription(recyclerView, new StringBuilder("v")));
        JsonReader reader = new JsonReader(new StringReader("{}"));
        String description = TextHelper.appendDescription(reader, new StringBuilder());
        // The expected text is the next token followed by the reader's toString, which starts with
        // its class name and then gives a path. Only the prefix is checked, so the path part may
        // change freely.
        assertTrue(description, description.startsWith("BEGIN_OBJECTJsonReader"));
    }
}
