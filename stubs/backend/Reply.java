/*
 * Backend stand-in (see Backend): the replies the app reads, {"result":"1","data":...,"total":n} or
 * {"result":"0","message":...}, and raw bodies such as the sync XML.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {

    /** A body sent as it is; a file (fileName set) is named in Content-Disposition. */
    static final class Raw {
        final String contentType;
        final byte[] body;
        final String fileName;

        Raw(String contentType, byte[] body) {
            this(contentType, body, null);
        }

        Raw(String contentType, byte[] body, String fileName) {
            this.contentType = contentType;
            this.body = body;
            this.fileName = fileName;
        }
    }

    private Reply() {
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", "1");
        reply.put("data", data);
        reply.put("message", "成功");
        return reply;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", "0");
        reply.put("message", message);
        return reply;
    }

    /** Page pageNum (from 1) of the rows, with the count of all rows as total. */
    public static Map<String, Object> page(List<?> rows, int pageNum, int pageSize) {
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
        Map<String, Object> reply = ok(rows.subList(from, Math.min(rows.size(), from + pageSize)));
        reply.put("total", rows.size());
        return reply;
    }

    public static Object text(String contentType, String body) {
        return new Raw(contentType, body.getBytes(StandardCharsets.UTF_8));
    }
}
