/*
 * Checks HttpUrl values built from a Builder whose fields are set directly. It covers the string
 * form, default ports, percent-decoding of path segments, and equality with hash codes.
 */
package net.ixvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;

import org.junit.Test;

public class HttpUrlTest {

    public static HttpUrl url(String scheme, String host, int port, String... segments) {
        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.scheme = scheme;
        builder.host = host;
        builder.port = port;
        // Segments are given already encoded. The list is emptied first so that only the given
        // segments remain.
        builder.encodedPathSegments.clear();
        builder.encodedPathSegments.addAll(Arrays.asList(segments));
        return new HttpUrl(builder);
    }

    @Test
    public void builderGivesTheUrlString() {
        // 443 is the default port for https, so it is left out of the string; 8080 is not the
        // default, so it stays.
        assertEquals("https://example.com/a", url("https", "example.com", 443, "a").toString());
        assertEquals("http://example.com:8080/a/b", url("http", "example.com", 8080, "a", "b").toString());
        // -1 means no port was given, and the URL then takes 80, the default for http. The IPv6
        // host is written in brackets.
        HttpUrl ipv6 = url("http", "::1", -1, "");
        assertEquals("http://[::1]/", ipv6.toString());
        assertEquals(80, ipv6.port);
    }

    @Test
    public void pathSegmentsArePercentDecoded() {
        assertEquals(Arrays.asList("a b", "caf\u00e9", "x+y"), url("http", "h", -1, "a%20b", "caf%C3%A9", "x+y").pathSegments);
        // The last flag turns + into a space. With false, + stays as it is, and %zz, which is not
        // a hex escape, is kept unchanged.
        assertEquals("a b", HttpUrl.percentDecode("a+b", 0, 3, true));
        assertEquals("a+b", HttpUrl.percentDecode("a+b", 0, 3, false));
        assertEquals("%zz", HttpUrl.percentDecode("%zz", 0, 3, false));
    }

    @Test
    public void equalsAndHashCodeFollowTheUrl() {
        // Port 80 and -1 resolve to the same URL, so they must be equal and have equal hashes;
        // port 81 does not.
        assertEquals(url("http", "h", 80, "a"), url("http", "h", -1, "a"));
        assertEquals(url("http", "h", 80, "a").hashCode(), url("http", "h", -1, "a").hashCode());
        assertNotEquals(url("http", "h", 81, "a"), url("http", "h", -1, "a"));
    }
}
