/*
 * Backend stand-in (see Backend): the services of 督查 (DC): tasks, inspections, problems.
 * Data (data/dc.json): DC_TASK (the task list: RWXH, XH = the enterprise's WRYBH, YHID, JCZ, WRYMC, WRYDZ,
 * RWMC, RWNR, RWKSSJ-RWJSSJ, SFDJC "是" while not done, JCSJ), DC (inspection records, state in ZT, see Records;
 * photos typed XCZP, QYZP, QZWJ), DC_WT (their problems, DCXH = the record's XH). Enterprises come from ENTERPRISE (base.json).
 * Save keeps a record 待检查 (已保存 tab); submit sends it to 待确认 (SFYQR "0") and marks its task done;
 * UPTATE_XCJC_DATA_ZX_NEW is both the confirm of a 待确认 record and the submit of a revision: the app sends
 * the submit-time fix (SCJD) only with a revision, so SCJD 0 confirms (已检查) and a fix reopens (待确认).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DcModule implements Backend.Module {

    static final String TABLE = "DC";
    static final String PROBLEMS = "DC_WT";
    static final String TASKS = "DC_TASK";

    @Override
    public void register(Backend backend) {
        backend.on("GET_ALL_DATA_RWTS", this::tasks);
        backend.on("GET_DJC_XCJC_DETAIL_ZX_NEW", this::company);
        backend.on("GET_ENTERPRISE_INFO_ZX_NEW", this::enterprises);
        backend.on("GET_IN_WHITE_LIST", this::whiteList);
        backend.on("GET_XCJC_YBZ_LIST_ZX_NEW", request -> list(request, Records.TODO));
        backend.on("GET_XCJC_CONFIRM_LIST_ZX_NEW", request -> list(request, Records.CONFIRM));
        backend.on("GET_XCJC_YTH_LIST_ZX_NEW", request -> list(request, Records.BACK));
        backend.on("GET_XCJC_LIST_ZX_NEW", this::checked);
        backend.on("GET_XCJC_LIST_ZX_NEW_COUNT", this::counts);
        backend.on("GET_XCJC_DETAIL_ZX_NEW", this::detail);
        backend.on("SAVE_DCJC_ZX_NEW", request -> Reply.ok(Records.save(request, TABLE, Records.TODO)));
        backend.on("SUBMIT_XCJC_ZX_NEW", request -> submit(request, Records.CONFIRM));
        backend.on("UPTATE_XCJC_DATA_ZX_NEW", this::update);
        backend.on("DETELE_XCJC_DATA_ZX_NEW", request -> Records.delete(request, TABLE, request.get("XH")));
        backend.on("GET_DCJC_WT_LIST", this::problems);
        backend.on("GET_DCJC_WT_DETAIL", this::problem);
        backend.on("SUBMIT_DCJC_WT", request -> Reply.ok(Records.save(request, PROBLEMS, null)));
        backend.on("DELETE_DCJC_WT", request -> Records.delete(request, PROBLEMS, request.get("xh")));
    }

    /**
     * The user's tasks, or those of the inspection group JCZ when sent (a work-table cell, with the dates of its
     * start RWKSSJ between KSSJ and JSSJ): KEY in the name, RWLX = RWNR, SFYJC "1" done / "0" not done, paged.
     */
    private Object tasks(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String user = request.get("JCZ").isEmpty() ? request.get("yhid") : null;
        for (Map<String, Object> task : request.store().where(TASKS, "YHID", user, "JCZ", request.get("JCZ"), "RWNR", request.get("RWLX"))) {
            String done = "是".equals(task.get("SFDJC")) ? "0" : "1";
            if ((request.get("SFYJC").isEmpty() || request.get("SFYJC").equals(done))
                    && QueryModule.inRange(request, task.get("RWKSSJ"))) {
                rows.add(task);
            }
        }
        return Records.page(request, rows, "WRYMC");
    }

    /**
     * The enterprise of a task row (XH, RWXH), or of the map's point of a module record (XH) by its WRYBH (else the
     * point's own name and address): its task content as LAB/NR rows and its records as XH/BT rows.
     */
    private Object company(Request request) {
        Store store = request.store();
        Map<String, Object> task = store.find(TASKS, "RWXH", request.get("RWXH"));
        Map<String, Object> company = store.find("ENTERPRISE", "WRYBH", request.get("XH"));
        Map<String, Object> point = store.find("MAP_POINT", "XH", request.get("XH"));
        if (company == null && point != null) {
            company = store.find("ENTERPRISE", "WRYBH", Store.text(point.get("WRYBH")));
        }
        String code = company == null ? request.get("XH") : Store.text(company.get("WRYBH"));
        Map<String, Object> data = new LinkedHashMap<>(company != null ? company : point != null ? point : Map.of());
        data.put("WRYXH", code);
        List<Map<String, Object>> content = new ArrayList<>();
        if (task != null) {
            data.put("RWNR", task.get("RWNR"));
            data.put("RWBH", task.get("RWXH"));
            data.put("XSTJMS", task.get("XSTJMS"));
            content.add(Map.of("LAB", "任务名称", "NR", Store.text(task.get("RWMC"))));
            content.add(Map.of("LAB", "任务描述", "NR", Store.text(task.get("XSTJMS"))));
        }
        content.add(Map.of("LAB", "企业地址", "NR", Store.text(data.get("WRYDZ"))));
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> row : Records.rows(store, TABLE, Records.CONFIRM, Records.DONE)) {
            if (code.equals(Store.text(row.get("WRYBH")))) {
                records.add(Map.of("XH", row.get("XH"), "BT", Store.text(row.get("CJSJ")) + " " + row.get("ZT")));
            }
        }
        data.put("JCXX", content);
        data.put("JCJL", records);
        return Reply.ok(data);
    }

    private Object enterprises(Request request) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : request.store().where("ENTERPRISE")) {
            if (Store.text(row.get("WRYMC")).contains(request.get("key")) || request.get("key").equals(row.get("WRYBH"))) {
                found.add(row);
            }
        }
        return Reply.ok(found);
    }

    /** The enterprises of the white list whose name holds WRYMC, their WRYBH serving as TYSHXYDM. */
    private Object whiteList(Request request) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : request.store().where("ENTERPRISE", "SFBMD", "1")) {
            if (Store.text(row.get("WRYMC")).contains(request.get("WRYMC"))) {
                Map<String, Object> copy = new LinkedHashMap<>(row);
                copy.put("TYSHXYDM", row.get("WRYBH"));
                found.add(copy);
            }
        }
        return Reply.page(found, Math.max(1, request.getInt("P_CURRENT", 1)), request.getInt("P_PAGESIZE", 15));
    }

    /** The user's records in the state (SSQX when sent), KEY in the name, paged. */
    private Object list(Request request, String state) {
        return Records.page(request, Records.mine(request, TABLE, state), "WRYMC");
    }

    /**
     * The user's checked records; a work-table cell (JCZ sent) lists the records that its number counts: those
     * of that group of the user's round made between KSSJ and JSSJ, sent, with the cell's flag SFCZWT or SFRDWT.
     */
    private Object checked(Request request) {
        if (request.get("JCZ").isEmpty()) {
            return list(request, Records.DONE);
        }
        Map<String, Object> user = request.store().find("USER", "YHID", request.get("yhid"));
        String lc = user == null ? "-" : Store.text(user.get("LC"));
        String flag = "1".equals(request.get("SFCZWT")) ? "SFCZWT" : "1".equals(request.get("SFRDWT")) ? "SFRDWT" : "";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : QueryModule.records(request, TABLE, QueryModule.members(request.store(), lc, request.get("JCZ")))) {
            if (QueryModule.counted(row, flag)) {
                rows.add(0, row);
            }
        }
        return Records.page(request, rows, "WRYMC");
    }

    /** The user's checked records counted by district, with the 合计 row the app drops. */
    private Object counts(Request request) {
        return Records.countsByArea(request.store(), Records.mine(request, TABLE, Records.DONE), "YXCNUM");
    }

    /** The record with its photos by type: XCFJXX site, QYFJXX enterprise, QZFJXX signature. */
    private Object detail(Request request) {
        Map<String, Object> data = Records.detail(request.store(), TABLE, request.get("xh"));
        if (data == null) {
            return Reply.fail("记录不存在");
        }
        Map<String, List<Map<String, Object>>> photos = Records.photosByType(request.store(), request.get("xh"));
        data.put("XCFJXX", photos.getOrDefault("XCZP", List.of()));
        data.put("QYFJXX", photos.getOrDefault("QYZP", List.of()));
        data.put("QZFJXX", photos.getOrDefault("QZWJ", List.of()));
        return Reply.ok(data);
    }

    /** Stores the record in the state, not yet confirmed, and marks its task done. */
    private Object submit(Request request, String state) throws Exception {
        Map<String, Object> row = Records.save(request, TABLE, state);
        row.put("SFYQR", Records.DONE.equals(state) ? "1" : "0");
        row.put("SFTH", "0");
        Map<String, Object> task = request.store().find(TASKS, "RWXH", Store.text(row.get("RWXH")));
        if (task != null) {
            task.put("SFDJC", "否");
            task.put("JCSJ", row.get("XGSJ"));
        }
        return Reply.ok(row);
    }

    private Object update(Request request) throws Exception {
        Map<String, Object> data = Records.json(request.get("data"));
        double fix;
        try {
            fix = Double.parseDouble(Store.text(data.get("SCJD")));
        } catch (NumberFormatException e) {
            fix = 0;
        }
        return submit(request, fix == 0 ? Records.DONE : Records.CONFIRM);
    }

    private Object problems(Request request) {
        List<Map<String, Object>> rows = request.store().where(PROBLEMS, "DCXH", request.get("DCXH"));
        return Reply.ok(request.get("DCXH").isEmpty() ? List.of() : rows);
    }

    private Object problem(Request request) {
        Map<String, Object> data = Records.detail(request.store(), PROBLEMS, request.get("xh"));
        return data == null ? Reply.fail("问题不存在") : Reply.ok(data);
    }
}
