/*
 * Backend stand-in (see Backend): the services of 信息查询 (the query screens): companies and their inspection
 * history, a user's own history, the work-completion tables, one 煤改电 record, permits and their files, vehicles.
 * The history is read from the modules' own records that were submitted (ZT 待确认 or 已检查): DC, SLW, VOCS, GL_QY,
 * MGD_CZ, MGQ_CZ and GTQYCNYJ (any state), each as a CompanyHistoryItem (DATA_TYPE tells the screen that shows it),
 * plus the rows of QUERY_HISTORY for the parts whose records live elsewhere (HC, GYLY, ZWRTZ, ZWRYJ). A user's own
 * history (GET_ZC_HISTORY_LIST) names 重污染天气台账 "ZWR" and has no GL or ZWRYJ rows, as its screen reads it.
 * Companies are the ENTERPRISE rows (base.json), their WRYBH serving as TYSHXYDM. Data (data/query.json):
 * QUERY_HISTORY, PWXK (permits by DATAID; the file of FILEURL lies in data/files), PWXK_FILE (FILE_TYPE of each
 * permit file; the files are rows of T_ZFPT_HBSC outside the manual's tree, downloaded by DOWNLOAD_MANUAL_FILE of
 * ManualModule), YJCL (vehicles by vin).
 */
package backend;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class QueryModule implements Backend.Module {

    /** table, DATA_TYPE, TYPE_NAME, name, address and enterprise-code columns of each part's records. */
    private static final String[][] SOURCES = {
            {"DC", "DC", "督查", "WRYMC", "WRYDZ", "WRYBH"},
            {"SLW", "SLW", "散乱污", "WRYMC", "WRYDZ", "WRYBH"},
            {"VOCS", "VOCS", "VOCs专项", "WRYMC", "WRYDZ", "WRYBH"},
            {"GL_QY", "GL", "锅炉综合整治", "QYMC", "WRYDZ", "TYSHXYDM"},
            {"MGD_CZ", "MGD", "煤改电", "SSCZ", "XXDZ", "-"},
            {"MGQ_CZ", "MGQ", "煤改气", "SSCZ", "XXDZ", "-"},
            {"GTQYCNYJ", "GTQYCNJY", "企业基本情况", "QYMC", "DZ", "QYBH"},
    };

    /** Sections of the work-completion tables counted by state: reply key, title, table. */
    private static final String[][] PARTS = {
            {"SLW", "散乱污检查情况", "SLW"}, {"MGD", "煤改电检查情况", "MGD_CZ"}, {"MGQ", "煤改气检查情况", "MGQ_CZ"},
            {"VOCS", "VOCs专项检查情况", "VOCS"}, {"GL", "锅炉综合整治检查情况", "GL_QY"},
    };

    @Override
    public void register(Backend backend) {
        backend.on("GET_COMPANY_LIST", this::companies);
        backend.on("GET_COMPANY_HISTORY_LIST", this::companyHistory);
        backend.on("GET_COMPANY_DETAIL", this::dcDetail);
        backend.on("GET_DETAIL_MGD", request -> detail(request, "MGD_CZ"));
        backend.on("GET_ZC_HISTORY_LIST", this::personalHistory);
        backend.on("GET_JCTJ_CITY", this::workTables);
        backend.on("QUERY_QY_LIST_PWXZ", this::permits);
        backend.on("DOWNLOAD_FILE_PWXZ", this::permitFile);
        backend.on("QUERY_FILE_LIST_PWXZ", this::permitFiles);
        backend.on("GET_ZXXD_YJCL_LIST", this::vehicle);
    }

    /** Every submitted record of every part as a history row (with YHID and WRYBH), newest first. */
    private static List<Map<String, Object>> history(Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String[] source : SOURCES) {
            for (Map<String, Object> record : store.where(source[0])) {
                String state = Store.text(record.get("ZT"));
                if (record.containsKey("ZT") && !state.equals(Records.CONFIRM) && !state.equals(Records.DONE)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("XH", record.get("XH"));
                row.put("YHID", record.get("YHID"));
                row.put("WRYBH", record.get(source[5]));
                row.put("WRYMC", record.get(source[3]));
                row.put("WRYDZ", record.get(source[4]));
                row.put("JCSJ", record.containsKey("XGSJ") ? record.get("XGSJ") : record.get("CJSJ"));
                row.put("DATA_TYPE", source[1]);
                row.put("TYPE_NAME", source[2]);
                row.put("SJLY", record.get("SJLY"));
                row.put("LC", record.get("LC"));
                rows.add(row);
            }
        }
        rows.addAll(store.where("QUERY_HISTORY"));
        rows.sort((a, b) -> Store.text(b.get("JCSJ")).compareTo(Store.text(a.get("JCSJ"))));
        return rows;
    }

    /** Enterprises whose name holds WRYMC or whose code is WRYMC, with the time of their latest inspection. */
    private Object companies(Request request) {
        String key = request.get("WRYMC");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> company : request.store().where("ENTERPRISE")) {
            if (Store.text(company.get("WRYMC")).contains(key) || key.equals(company.get("WRYBH"))) {
                Map<String, Object> row = new LinkedHashMap<>(company);
                row.put("TYSHXYDM", company.get("WRYBH"));
                for (Map<String, Object> item : history(request.store())) {
                    if (company.get("WRYBH").equals(item.get("WRYBH"))) {
                        row.put("CJSJ", item.get("JCSJ"));
                        break;
                    }
                }
                found.add(row);
            }
        }
        return Reply.page(found, request.getInt("P_CURRENT", 1), 15);
    }

    /** The history of the enterprise of TYSHXYDM (else of the name WRYMC), paged. */
    private Object companyHistory(Request request) {
        String code = request.get("TYSHXYDM");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : history(request.store())) {
            if (code.isEmpty() ? request.get("WRYMC").equals(row.get("WRYMC")) : code.equals(row.get("WRYBH"))) {
                rows.add(row);
            }
        }
        return Reply.page(rows, request.getInt("P_CURRENT", 1), 15);
    }

    /** The history of the user whose phone number is SJHM, paged. */
    private Object personalHistory(Request request) {
        Map<String, Object> user = request.store().find("USER", "YHSJH", request.get("SJHM"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : history(request.store())) {
            if (user != null && user.get("YHID").equals(row.get("YHID"))
                    && !Arrays.asList("GL", "ZWRYJ").contains(Store.text(row.get("DATA_TYPE")))) {
                Map<String, Object> item = new LinkedHashMap<>(row);
                item.put("DATA_TYPE", "ZWRTZ".equals(row.get("DATA_TYPE")) ? "ZWR" : row.get("DATA_TYPE"));
                rows.add(item);
            }
        }
        return Reply.page(rows, request.getInt("P_CURRENT", 1), 15);
    }

    private static Object detail(Request request, String table) {
        Map<String, Object> data = Records.detail(request.store(), table, request.get("xh"));
        return data == null ? Reply.fail("记录不存在") : Reply.ok(data);
    }

    /** A 督查 record with its photos and the name of its district. */
    private Object dcDetail(Request request) {
        Map<String, Object> data = Records.detail(request.store(), DcModule.TABLE, request.get("xh"));
        if (data == null) {
            return Reply.fail("记录不存在");
        }
        Map<String, Object> area = request.store().find("T_ZFPT_AREAINFO_DQQHDC", "AREA_CODE", Store.text(data.get("SSQX")));
        data.put("SSQXTEXT", area == null ? "" : area.get("AREA_NAME"));
        return Reply.ok(data);
    }

    /**
     * The tables of the user's round (LC), one row an inspection group, counting the records made between KSSJ and
     * JSSJ (dates, either may be empty; a task by its start RWKSSJ): 督查 tasks and problems, today's 督查 records, each part's records by state.
     */
    private Object workTables(Request request) {
        Store store = request.store();
        Map<String, Set<String>> groups = new LinkedHashMap<>();
        for (Map<String, Object> user : store.where("USER", "LC", request.get("LC"))) {
            groups.computeIfAbsent(Store.text(user.get("JCZ")), key -> new LinkedHashSet<>()).add(Store.text(user.get("YHID")));
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<List<String>> dc = rows("检查组", "任务数", "已完成", "发现问题", "认定问题");
        List<List<String>> day = rows("检查组", "检查企业数");
        Map<String, Object> reply = Reply.ok(sheet("督查任务完成情况", dc));
        reply.put("dayData", sheet("今日检查情况", day));
        for (Map.Entry<String, Set<String>> group : groups.entrySet()) {
            int tasks = 0, done = 0;
            for (Map<String, Object> task : store.where(DcModule.TASKS, "JCZ", group.getKey())) {
                tasks += inRange(request, task.get("RWKSSJ")) ? 1 : 0;
                done += inRange(request, task.get("RWKSSJ")) && "否".equals(task.get("SFDJC")) ? 1 : 0;
            }
            int found = 0, confirmed = 0, ofToday = 0;
            for (Map<String, Object> row : records(request, DcModule.TABLE, group.getValue())) {
                found += counted(row, "SFCZWT") ? 1 : 0;
                confirmed += counted(row, "SFRDWT") ? 1 : 0;
                ofToday += counted(row, "") && Store.text(row.get("XGSJ")).startsWith(today) ? 1 : 0;
            }
            add(dc, group.getKey(), tasks, done, found, confirmed);
            add(day, group.getKey(), ofToday);
        }
        for (String[] part : PARTS) {
            List<List<String>> counts = rows("检查组", Records.TODO, Records.CONFIRM, Records.DONE);
            for (Map.Entry<String, Set<String>> group : groups.entrySet()) {
                int[] n = new int[3];
                for (Map<String, Object> row : records(request, part[2], group.getValue())) {
                    int state = Arrays.asList(Records.TODO, Records.CONFIRM, Records.DONE).indexOf(Store.text(row.get("ZT")));
                    if (state >= 0) {
                        n[state]++;
                    }
                }
                add(counts, group.getKey(), n[0], n[1], n[2]);
            }
            reply.put(part[0], sheet(part[1], counts));
        }
        Map<String, Object> user = store.find("USER", "YHID", request.get("yhid"));
        reply.put("SSDS", user == null ? "" : user.get("JCDS"));
        return reply;
    }

    /** The records of the users made between KSSJ and JSSJ (by the date of CJSJ). */
    static List<Map<String, Object>> records(Request request, String table, Set<String> users) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : request.store().where(table)) {
            if (users.contains(Store.text(row.get("YHID"))) && inRange(request, row.get("CJSJ"))) {
                found.add(row);
            }
        }
        return found;
    }

    /** Whether the date of the time lies between KSSJ and JSSJ (either may be empty). */
    static boolean inRange(Request request, Object time) {
        String date = Store.text(time);
        date = date.length() > 10 ? date.substring(0, 10) : date;
        return (request.get("KSSJ").isEmpty() || date.compareTo(request.get("KSSJ")) >= 0)
                && (request.get("JSSJ").isEmpty() || date.compareTo(request.get("JSSJ")) <= 0);
    }

    /** The users of the inspection group in the round. */
    static Set<String> members(Store store, String lc, String group) {
        Set<String> users = new LinkedHashSet<>();
        for (Map<String, Object> user : store.where("USER", "LC", lc, "JCZ", group)) {
            users.add(Store.text(user.get("YHID")));
        }
        return users;
    }

    /**
     * Whether a 督查 record counts in the cell of the flag: sent (待确认 or 已检查); for SFCZWT (发现问题) with a
     * problem, for SFRDWT (认定问题) with a problem and confirmed (已检查).
     */
    static boolean counted(Map<String, Object> row, String flag) {
        String state = Store.text(row.get("ZT"));
        boolean problem = "1".equals(row.get("SFCZHJWT"));
        return (state.equals(Records.CONFIRM) || state.equals(Records.DONE))
                && (flag.isEmpty() || problem && (flag.equals("SFCZWT") || state.equals(Records.DONE)));
    }

    /** A table's rows, starting with its header (序号 and the columns). */
    private static List<List<String>> rows(String... columns) {
        List<List<String>> rows = new ArrayList<>();
        List<String> header = new ArrayList<>(List.of("序号"));
        header.addAll(Arrays.asList(columns));
        rows.add(header);
        return rows;
    }

    private static void add(List<List<String>> rows, String name, int... counts) {
        List<String> row = new ArrayList<>(List.of(String.valueOf(rows.size()), name));
        for (int count : counts) {
            row.add(String.valueOf(count));
        }
        rows.add(row);
    }

    private static Map<String, Object> sheet(String title, List<List<String>> rows) {
        return Map.of("BT", title, "NR", rows);
    }

    /** Permits whose company name holds `search` or whose credit code or number is `search`, nested as the app reads them. */
    private Object permits(Request request) {
        String key = request.get("search");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> permit : request.store().where("PWXK")) {
            if (Store.text(permit.get("DEVCOMPANY")).contains(key) || key.equals(permit.get("TYSHXYDM"))
                    || key.equals(permit.get("XKZNUM"))) {
                found.add(permit);
            }
        }
        return Reply.ok(List.of(Map.of("flag", "1", "result", found)));
    }

    /** The file of a permit (DATAID, FILEURL), as bytes. */
    private Object permitFile(Request request) throws Exception {
        Map<String, Object> permit = request.store().find("PWXK", "DATAID", request.get("DATAID"));
        String name = permit == null ? "" : Store.text(permit.get("FILEURL"));
        File file = new File(Backend.DATA_DIR, "files/" + name);
        if (name.isEmpty() || !name.equals(request.get("FILEURL")) || !file.isFile()) {
            return Reply.fail("文件不存在");
        }
        return new Reply.Raw("application/octet-stream", Files.readAllBytes(file.toPath()), name);
    }

    /** The permit files of FILE_TYPE (manual rows), paged. */
    private Object permitFiles(Request request) {
        List<Map<String, Object>> files = new ArrayList<>();
        for (Map<String, Object> entry : request.store().where("PWXK_FILE", "FILE_TYPE", request.get("FILE_TYPE"))) {
            files.add(request.store().find(ManualModule.TABLE, "XH", Store.text(entry.get("XH"))));
        }
        files.removeIf(file -> file == null);
        return Reply.page(files, request.getInt("P_CURRENT", 1), request.getInt("P_PAGESIZE", 15));
    }

    private Object vehicle(Request request) {
        Map<String, Object> car = request.store().find("YJCL", "vin", request.get("VIN").trim());
        return car == null ? Reply.fail("未查询到车辆信息") : Reply.ok(car);
    }
}
