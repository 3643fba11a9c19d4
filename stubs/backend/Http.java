package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.*;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/** The plumbing of the backend: a parsed request, its multipart parts, API errors, raw answers. */
final class Http {
    /** An answer with a non-zero FLResult code; httpStatus stays 200 unless a caller wants a failure. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final int httpStatus;
        ApiError(int code, String message) { this(code, message, 200); }
        ApiError(int code, String message, int httpStatus) { super(message); this.code = code; this.httpStatus = httpStatus; }
    }

    /** A non-JSON answer: a file, a page or a redirect. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;
        final String location;
        Raw(int status, String contentType, byte[] body, String location) {
            this.status = status; this.contentType = contentType; this.body = body; this.location = location;
        }
        static Raw file(String contentType, byte[] body) { return new Raw(200, contentType, body, null); }
        static Raw redirect(String location) { return new Raw(302, "text/plain", new byte[0], location); }
        static Raw page(int status, String html) {
            return new Raw(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name, filename, contentType;
        final byte[] data;
        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name; this.filename = filename; this.contentType = contentType; this.data = data;
        }
        String text() { return new String(data, StandardCharsets.UTF_8).trim(); }
    }

    static final class Req {
        final String method, path, base;
        final Map<String, String> query;
        final String token, contentType;
        final byte[] body;
        final Map<String, String> params = new HashMap<>();
        private JsonObject json;
        private Map<String, Part> parts;

        Req(HttpExchange ex, String fallbackBase) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getRawPath();
            while (p.startsWith("/")) p = p.substring(1);
            path = p;
            query = parseQuery(ex.getRequestURI().getRawQuery());
            token = ex.getRequestHeaders().getFirst("x-access-token");
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            body = readAll(ex.getRequestBody());
            // Links in answers use the host the client reached us by, so they work from an emulator too.
            String host = ex.getRequestHeaders().getFirst("Host");
            base = host == null || host.isEmpty() ? fallbackBase : "http://" + host + "/";
        }

        String q(String name) { return query.get(name); }

        String param(String name) { return params.get(name); }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError(4000, "请求格式错误");
                }
            }
            return json;
        }

        String str(String key) { return Http.str(json(), key); }

        Map<String, Part> parts() {
            if (parts == null) parts = parseMultipart(contentType, body);
            return parts;
        }

        String partText(String name) { return parts().containsKey(name) ? parts().get(name).text() : ""; }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            m.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        return m;
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    /** Splits a multipart/form-data body at its boundary; parts are keyed by their form name. */
    static Map<String, Part> parseMultipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        String boundary = headerParam(contentType, "boundary");
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/") || boundary == null) {
            throw new ApiError(4000, "需要 multipart/form-data");
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || next < 0) break;
            String name = null, filename = null, type = "application/octet-stream";
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            byte[] data = new byte[next - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            if (name != null) parts.put(name, new Part(name, filename, type, data));
            pos = next + 2;
        }
        return parts;
    }

    /** Reads `key=value` or `key="value"` out of a header line (case-insensitive key, whole-word). */
    static String headerParam(String header, String key) {
        if (header == null) return null;
        for (String piece : header.split(";")) {
            String s = piece.trim();
            int i = s.indexOf('=');
            if (i > 0 && s.substring(0, i).trim().equalsIgnoreCase(key)) {
                String v = s.substring(i + 1).trim();
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The one placeholder picture the skin's image URLs serve: a 16x16 light grey PNG. */
    static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGM4cekBSYhhVMOohuGrAQDz5nofbS9FLgAAAABJRU5ErkJggg==");
}
