/*
 * Holds an absolute URL assembled by its Builder. The constructor fills in the scheme's default
 * port when none was set, percent-decodes each encoded path segment into an unmodifiable list, and
 * keeps the builder's rendered string. That string alone drives equals, hashCode and toString.
 * percentDecode returns the input slice unchanged unless it finds an escape; it then rebuilds the
 * rest as UTF-8 bytes in an okio Buffer.
 */
package net.ixvaza;

import okio.Buffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpUrl {
    public final List<String> pathSegments;
    public final String host;
    public final int port;
    public final String url;

    public HttpUrl(Builder builder) {
        // Decodes empty input; the results are not kept
        percentDecode("", 0, 0, false);
        percentDecode("", 0, 0, false);
        this.host = builder.host;
        // A builder port of -1 means unset; for any scheme other than http or https the result
        // stays -1.
        this.port = builder.port != -1 ? builder.port : defaultPort(builder.scheme);
        this.pathSegments = percentDecodeAll(builder.encodedPathSegments, false);
        // Since identity comes from this string, an https URL built with port 443 equals one built
        // with the port unset, because neither renders a port.
        this.url = builder.toString();
    }

    /**
     * Decodes str from pos up to limit, exclusive. Each %XY with two hex digits becomes one byte,
     * and + becomes a space only when plusIsSpace is set. A % not followed by two valid hex digits
     * is copied unchanged. The bytes are read back as UTF-8, so %C3%A9 yields é.
     */
    public static String percentDecode(String str, int pos, int limit, boolean plusIsSpace) {
        for (int i = pos; i < limit; i++) {
            char charAt = str.charAt(i);
            if (charAt == '%' || (charAt == '+' && plusIsSpace)) {
                // Everything before the first escape is copied verbatim, and decoding continues
                // from that escape to limit.
                Buffer bufferImpl = new Buffer();
                bufferImpl.writeUtf8(str, pos, i);
                int codePoint;
                for (; i < limit; i += Character.charCount(codePoint)) {
                    codePoint = str.codePointAt(i);
                    if (codePoint == '%' && i + 2 < limit) {
                        int decodeHexDigit = decodeHexDigit(str.charAt(i + 1));
                        int decodeHexDigit2 = decodeHexDigit(str.charAt(i + 2));
                        if (decodeHexDigit != -1 && decodeHexDigit2 != -1) {
                            // For example, %2F gives (2 << 4) + 15 = 47, the byte for '/'.
                            bufferImpl.writeByte((decodeHexDigit << 4) + decodeHexDigit2);
                            // Skips the two hex digits; the loop step then moves past the '%'
                            // itself.
                            i += 2;
                            continue;
                        }
                    } else if (codePoint == '+' && plusIsSpace) {
                        bufferImpl.writeByte(' ');
                        continue;
                    }
                    // Write the code point as UTF-8; lone surrogates become '?'
                    if (codePoint < 0x80) {
                        bufferImpl.writeByte(codePoint);
                    } else if (codePoint < 0x800) {
                        // Two-byte form: 110 plus the top 5 bits, then 10 plus the low 6 bits. For
                        // é (0xE9) this gives 0xC3 0xA9.
                        bufferImpl.writeByte(codePoint >> 6 | 0xc0);
                        bufferImpl.writeByte(codePoint & 0x3f | 0x80);
                    } else if (codePoint < 0x10000) {
                        if (codePoint >= 0xd800 && codePoint <= 0xdfff) {
                            bufferImpl.writeByte('?');
                        } else {
                            bufferImpl.writeByte(codePoint >> 12 | 0xe0);
                            bufferImpl.writeByte(codePoint >> 6 & 0x3f | 0x80);
                            bufferImpl.writeByte(codePoint & 0x3f | 0x80);
                        }
                    } else if (codePoint <= 0x10ffff) {
                        // codePointAt joins a surrogate pair into one code point, so this
                        // four-byte form covers it and charCount advances the loop by two chars.
                        bufferImpl.writeByte(codePoint >> 18 | 0xf0);
                        bufferImpl.writeByte(codePoint >> 12 & 0x3f | 0x80);
                        bufferImpl.writeByte(codePoint >> 6 & 0x3f | 0x80);
                        bufferImpl.writeByte(codePoint & 0x3f | 0x80);
                    } else {
                        throw new IllegalArgumentException("Unexpected code point: " + Integer.toHexString(codePoint));
                    }
                }
                return bufferImpl.readUtf8();
            }
        }
        // With no escape in the range, the slice is returned without building a buffer.
        return str.substring(pos, limit);
    }

    /**
     * Null entries stay null, and the result is read-only, so pathSegments cannot be changed
     * through it.
     */
    public final List<String> percentDecodeAll(List<String> list, boolean plusIsSpace) {
        ArrayList arrayList = new ArrayList(list.size());
        for (String str : list) {
            arrayList.add(str != null ? percentDecode(str, 0, str.length(), plusIsSpace) : null);
        }
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * Accepts either letter case and returns 0 to 15, or -1 for any non-hex character.
     */
    public static int decodeHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return (c - 'a') + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return (c - 'A') + 10;
        }
        return -1;
    }

    /**
     * Only http and https are known; any other scheme returns -1, meaning no default port, and a
     * null scheme throws.
     */
    public static int defaultPort(String str) {
        if (str.equals("http")) {
            return 80;
        }
        if (str.equals("https")) {
            return 443;
        }
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof HttpUrl) && ((HttpUrl) obj).url.equals(this.url);
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        return this.url;
    }

    public static final class Builder {
        public String scheme;
        public String host;
        public int port = -1;
        public final List<String> encodedPathSegments = new ArrayList();

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.scheme);
            sb.append("://");
            // A host containing a colon is treated as an IPv6 literal and bracketed; for example,
            // ::1 renders as [::1].
            if (this.host.indexOf(':') != -1) {
                sb.append('[');
                sb.append(this.host);
                sb.append(']');
            } else {
                sb.append(this.host);
            }
            // The port is written only when it differs from the default. https with 8443 renders
            // ":8443", https with 443 renders nothing, and an unknown scheme with no port compares
            // -1 to -1 and also renders nothing.
            int i = this.port;
            if (i == -1) {
                i = defaultPort(this.scheme);
            }
            if (i != defaultPort(this.scheme)) {
                sb.append(':');
                sb.append(i);
            }
            List<String> list = this.encodedPathSegments;
            int size = list.size();
            for (int i2 = 0; i2 < size; i2++) {
                sb.append('/');
                sb.append(this.encodedPathSegments.get(i2));
            }
            return sb.toString();
        }

        public Builder() {
             // Starting with one empty segment gives a default path of "/".
             this.encodedPathSegments.add("");
        }

    }

}
