/*
 * Backend stand-in (see Backend): the services of 煤改电 (MGD, names ending _MGD_20) and 煤改气 (MGQ, names
 * ending _MGQ): villages and their households. Data (data/mgd.json): MGD_CZ / MGQ_CZ, one row a village record
 * (XH, YHID, ZT, SSCZ, XXDZ, SSQX, ZFRY, ZFRYID, SFYQR, SFTH, CJSJ, the form's fields), and MGD_YH / MGQ_YH, one
 * row a household (XH, CZXH = its village's XH, HZXM, …). The lists show a village as WRYMC = SSCZ, WRYDZ = XXDZ.
 * Save keeps a village in 待检查; submit and revise (UPDATE_CZ_*) send it to 待确认; confirm moves it to 已检查.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MgdModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
        register(backend, "MGD", "_MGD_20");
        register(backend, "MGQ", "_MGQ");
    }

    private void register(Backend backend, String part, String suffix) {
        String villages = part + "_CZ";
        String households = part + "_YH";
        backend.on("GET_LIST_DJC" + suffix, request -> list(request, villages, Records.TODO));
        backend.on("GET_LIST_DQR" + suffix, request -> list(request, villages, Records.CONFIRM));
        backend.on("GET_LIST_YTH" + suffix, request -> list(request, villages, Records.BACK));
        backend.on("GET_LIST_YJC" + suffix, request -> list(request, villages, Records.DONE));
        backend.on("GET_DETAIL_CZ" + suffix, request -> detail(request, villages));
        backend.on("GET_LIST_YH" + suffix, request -> Reply.ok(request.store().where(households, "CZXH", request.get("czxh"))));
        backend.on("SAVE_CZ" + suffix, request -> Reply.ok(Records.save(request, villages, Records.TODO)));
        backend.on("SUBMIT_DATA" + suffix, request -> submit(request, villages));
        backend.on("UPDATE_CZ" + suffix, request -> submit(request, villages));
        backend.on("AFFIRM_DATA" + suffix, request -> confirm(request, villages));
        backend.on("GET_DETAIL_YH" + suffix, request -> detail(request, households));
        backend.on("SAVE_YH" + suffix, request -> Reply.ok(Records.save(request, households, null)));
        backend.on("UPDATE_YH" + suffix, request -> Reply.ok(Records.save(request, households, null)));
        backend.on("DELETE_YH" + suffix, request -> Records.delete(request, households, request.get("xh")));
    }

    /** The user's villages in the state, a page of them, named and placed as the list shows them. */
    private Object list(Request request, String table, String state) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : Records.mine(request, table, state)) {
            Map<String, Object> item = new LinkedHashMap<>(row);
            item.put("WRYMC", row.get("SSCZ"));
            item.put("WRYDZ", row.get("XXDZ"));
            rows.add(item);
        }
        return Records.page(request, rows, "WRYMC");
    }

    private Object detail(Request request, String table) {
        Map<String, Object> data = Records.detail(request.store(), table, request.get("xh"));
        return data == null ? Reply.fail("记录不存在") : Reply.ok(data);
    }

    /** Stores the village sent and sends it to 待确认, to be confirmed (SFYQR "0"). */
    private Object submit(Request request, String table) throws Exception {
        Map<String, Object> row = Records.save(request, table, Records.CONFIRM);
        row.put("SFYQR", "0");
        row.put("SFTH", "0");
        return Reply.ok(row);
    }

    private Object confirm(Request request, String table) {
        Map<String, Object> row = request.store().find(table, "XH", request.get("xh"));
        if (row != null) {
            row.put("SFYQR", "1");
        }
        return Records.setState(request, table, request.get("xh"), Records.DONE);
    }
}
