/*
 * Backend stand-in (see Backend): what the modules' records share. A record is a row of its module's
 * table with its state in ZT; the app posts it as the JSON text `data` with its photos as file parts
 * named in data.FJXX [{LX, NAME}]. Photos are kept in the table PHOTO (XH, RECORDID, LX, NAME, LINK).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Records {

    static final String TODO = "待检查";
    static final String CONFIRM = "待确认";
    static final String DONE = BaseModule.DONE;
    static final String BACK = "已退回";

    private Records() {
    }

    /** The rows of a table in one of the states (all rows when none is given), newest first. */
    static List<Map<String, Object>> rows(Store store, String table, String... states) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.where(table)) {
            if (states.length == 0 || Arrays.asList(states).contains(Store.text(row.get("ZT")))) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** The rows of the request's user (yhid) in one of the states, newest first. */
    static List<Map<String, Object>> mine(Request request, String table, String... states) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : rows(request.store(), table, states)) {
            if (request.get("yhid").equals(Store.text(row.get("YHID")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The rows counted by district: an entry a district (SSDS, SSQX, their names SSDSTEXT and SSQXTEXT, the
     * count under the key and in ALLNUM), then the 合计 entry with the count of all.
     */
    static Object countsByArea(Store store, List<Map<String, Object>> rows, String key) {
        Map<String, Map<String, Object>> byArea = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> area = byArea.computeIfAbsent(Store.text(row.get("SSQX")), district -> {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("SSDS", row.get("SSDS"));
                entry.put("SSQX", district);
                entry.put("SSDSTEXT", areaName(store, Store.text(row.get("SSDS"))));
                entry.put("SSQXTEXT", areaName(store, district));
                entry.put(key, "0");
                return entry;
            });
            area.put(key, String.valueOf(Integer.parseInt(Store.text(area.get(key))) + 1));
            area.put("ALLNUM", area.get(key));
        }
        List<Map<String, Object>> statistic = new ArrayList<>(byArea.values());
        statistic.add(Map.of("SSDSTEXT", "合计", key, String.valueOf(rows.size())));
        return Reply.ok(Map.of("statistic", statistic));
    }

    private static String areaName(Store store, String code) {
        Map<String, Object> area = store.find("T_ZFPT_AREAINFO_DQQHDC", "AREA_CODE", code);
        return area == null ? "" : Store.text(area.get("AREA_NAME"));
    }

    /**
     * A page (P_CURRENT or PAGENUM from 1, P_PAGESIZE) of the rows whose nameColumn contains KEY and
     * whose district is SSQX, when these are sent.
     */
    static Object page(Request request, List<Map<String, Object>> rows, String nameColumn) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (Store.text(row.get(nameColumn)).contains(request.get("KEY"))
                    && (request.get("SSQX").isEmpty() || request.get("SSQX").equals(Store.text(row.get("SSQX"))))) {
                found.add(row);
            }
        }
        int page = request.getInt("P_CURRENT", request.getInt("PAGENUM", 1));
        return Reply.page(found, Math.max(page, 1), request.getInt("P_PAGESIZE", 15));
    }

    /** Stores the record sent as `data` (new, or merged into the row of its XH) in the state, with its photos. */
    static Map<String, Object> save(Request request, String table, String state) throws IOException {
        Map<String, Object> data = json(request.get("data"));
        Store store = request.store();
        Object files = data.remove("FJXX");
        String xh = Store.text(data.get("XH"));
        Map<String, Object> row = xh.isEmpty() ? null : store.find(table, "XH", xh);
        if (row == null) {
            row = store.insert(table, new LinkedHashMap<>());
            row.put("XH", xh.isEmpty() ? store.newId() : xh);
            row.put("YHID", request.get("yhid"));
            row.put("CJSJ", now());
        }
        row.putAll(data);
        row.put("XH", Store.text(row.get("XH")).isEmpty() ? store.newId() : row.get("XH"));
        row.put("XGSJ", now());
        if (state != null) {
            row.put("ZT", state);
        }
        if (files instanceof List) {
            for (Object file : (List<?>) files) {
                Map<?, ?> entry = (Map<?, ?>) file;
                addPhoto(request, Store.text(row.get("XH")), Store.text(entry.get("LX")), Store.text(entry.get("NAME")));
            }
        }
        return row;
    }

    /** Moves the record of XH to the state. */
    static Object setState(Request request, String table, String xh, String state) {
        Map<String, Object> row = request.store().find(table, "XH", xh);
        if (row == null) {
            return Reply.fail("记录不存在");
        }
        row.put("ZT", state);
        row.put("XGSJ", now());
        return Reply.ok(row);
    }

    /** Removes the record of XH and its photos. */
    static Object delete(Request request, String table, String xh) {
        Store store = request.store();
        Map<String, Object> row = store.find(table, "XH", xh);
        if (row == null) {
            return Reply.fail("记录不存在");
        }
        store.table(table).remove(row);
        store.table("PHOTO").removeAll(photos(store, xh, null));
        return Reply.ok(xh);
    }

    /** The photos of a record, of one type LX or of all (type null). */
    static List<Map<String, Object>> photos(Store store, String recordId, String type) {
        return store.where("PHOTO", "RECORDID", recordId == null ? "-" : recordId, "LX", type);
    }

    /** The photos of a record by their type LX. */
    static Map<String, List<Map<String, Object>>> photosByType(Store store, String recordId) {
        Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
        for (Map<String, Object> photo : photos(store, recordId, null)) {
            byType.computeIfAbsent(Store.text(photo.get("LX")), key -> new ArrayList<>()).add(photo);
        }
        return byType;
    }

    /** A copy of the record of XH with its photos in FJXX, or null. */
    static Map<String, Object> detail(Store store, String table, String xh) {
        Map<String, Object> row = store.find(table, "XH", xh);
        if (row == null) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>(row);
        data.put("FJXX", photos(store, xh, null));
        return data;
    }

    /** The reply with the record of xh and its photos by type in FJXX ({LX: [photo]}), or a failure. */
    static Object detailByType(Request request, String table) {
        Map<String, Object> data = detail(request.store(), table, request.get("xh"));
        if (data == null) {
            return Reply.fail("记录不存在");
        }
        data.put("FJXX", photosByType(request.store(), request.get("xh")));
        return Reply.ok(data);
    }

    static Map<String, Object> json(String text) {
        Map<String, Object> data = new Gson().fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        return data == null ? new LinkedHashMap<>() : data;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Stores the file part of the name as a photo of the record, its link ending in that name (Backend serves
     * files/<stored>/<name>). Forms send their photos again on each save and submit until they close, so a
     * photo of a name that the record has already replaces it.
     */
    private static void addPhoto(Request request, String recordId, String type, String name) throws IOException {
        for (Request.Part part : request.files) {
            if (name.equals(part.fileName) || name.equals(part.name)) {
                request.store().table("PHOTO").removeAll(request.store().where("PHOTO", "RECORDID", recordId, "NAME", name));
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("XH", request.store().newId());
                photo.put("RECORDID", recordId);
                photo.put("LX", type);
                photo.put("NAME", name);
                photo.put("LINK", request.link(request.store().saveFile(name, part.bytes), name));
                photo.put("CJSJ", now());
                request.store().insert("PHOTO", photo);
                return;
            }
        }
    }
}
