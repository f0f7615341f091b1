/*
 * Backend stand-in (see Backend): the services of 重污染天气应急 (ZWRYJ, table ZWR20, its problems in
 * ZWR20WT) and 攻坚任务核查 (ZWRJG, table ZWRJG, its industry list ZWRHY). Records move 待检查 (save) →
 * 待确认 (submit, update; SFYQR "0") → 已检查 (affirm; SFYQR "1"); 已退回 rows come from data/zwr.json.
 * The forms read the photos of a record as FJXX {LX: [photo, ...]}, a problem's as FJXX [photo, ...].
 * The industry page of ZWRYJ (zxxdNew/dist/zwrhyxx.html) lies in data/pages.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ZwrModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
        for (String[] module : new String[][]{{"ZWR20", "_ZWR_20"}, {"ZWRJG", "_ZWR"}}) {
            String table = module[0];
            String suffix = module[1];
            backend.on("GET_LIST_DJC" + suffix, request -> list(request, table, Records.TODO));
            backend.on("GET_LIST_DQR" + suffix, request -> list(request, table, Records.CONFIRM));
            backend.on("GET_LIST_YTH" + suffix, request -> list(request, table, Records.BACK));
            backend.on("GET_LIST_YJC" + suffix, request -> list(request, table, Records.DONE));
            backend.on("GET_DETAIL" + suffix, request -> Records.detailByType(request, table));
            backend.on("SAVE_DATA" + suffix, request -> save(request, table, Records.TODO));
            backend.on("SUBMIT_DATA" + suffix, request -> save(request, table, Records.CONFIRM));
            backend.on("UPDATE_DATA" + suffix, request -> save(request, table, Records.CONFIRM));
            backend.on("AFFIRM_DATA" + suffix, request -> affirm(request, table));
        }
        backend.on("GET_HYLB_ZWR", this::industries);
        backend.on("GET_ZWR_20_WT_LIST", request -> Reply.ok(request.store().where("ZWR20WT", "DCXH", request.get("DCXH"))));
        backend.on("GET_ZWR_20_WT_DETAIL", this::problem);
        backend.on("SUBMIT_ZWR_20_WT", request -> Reply.ok(Records.save(request, "ZWR20WT", null)));
        backend.on("DELETE_ZWR_20_WT", request -> Records.delete(request, "ZWR20WT", request.get("xh")));
    }

    /** The user's rows (YHID) of the state, KEY on the name, SSQX the district. */
    private Object list(Request request, String table, String state) {
        return Records.page(request, Records.mine(request, table, state), "WRYMC");
    }

    /** Stores the record in the state; the lists show a ZWRYJ record (QYMC) by its name as WRYMC. */
    private Object save(Request request, String table, String state) throws Exception {
        Map<String, Object> row = Records.save(request, table, state);
        if (row.containsKey("QYMC")) {
            row.put("WRYMC", row.get("QYMC"));
        }
        row.put("SFYQR", "0");
        row.put("QRQK", state.equals(Records.CONFIRM) ? "未确认" : "");
        return Reply.ok(row.get("XH"));
    }

    private Object affirm(Request request, String table) {
        Object reply = Records.setState(request, table, request.get("xh"), Records.DONE);
        Map<String, Object> row = request.store().find(table, "XH", request.get("xh"));
        if (row != null) {
            row.put("SFYQR", "1");
            row.put("QRQK", "已确认");
        }
        return reply;
    }

    /** The industry categories whose name HYMC contains KEY. */
    private Object industries(Request request) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : request.store().table("ZWRHY")) {
            if (Store.text(row.get("HYMC")).contains(request.get("KEY"))) {
                found.add(row);
            }
        }
        return Reply.ok(found);
    }

    private Object problem(Request request) {
        Map<String, Object> row = request.store().find("ZWR20WT", "XH", request.get("xh"));
        if (row == null) {
            return Reply.fail("问题不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>(row);
        data.put("FJXX", Records.photos(request.store(), request.get("xh"), null));
        return Reply.ok(data);
    }
}
