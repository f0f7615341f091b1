/*
 * Backend stand-in (see Backend): the services of 锅炉综合整治 (GL): enterprises and their boilers.
 * Data (data/gl.json): GL_QY, the enterprises inspected (a record each, state in ZT, the user's in
 * YHID, name QYMC, district SSQX, SFYQR "0" while it waits to be confirmed), and GL_GL, their
 * boilers (QYXH = the enterprise's XH); photos in PHOTO (see Records). The four lists (待检查 with
 * the district filter SSQX, 待确认, 已退回, 已检查) page the user's enterprises; save keeps one
 * editable, submit and revise send it to 待确认, confirm moves it to 已检查.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GlModule implements Backend.Module {

    private static final String QY = "GL_QY";
    private static final String GL = "GL_GL";

    @Override
    public void register(Backend backend) {
        backend.on("GET_LIST_DJC_GLZHZZ", request -> list(request, Records.TODO));
        backend.on("GET_LIST_DQR_GLZHZZ", request -> list(request, Records.CONFIRM));
        backend.on("GET_LIST_YTH_GLZHZZ", request -> list(request, Records.BACK));
        backend.on("GET_LIST_YJC_GLZHZZ", request -> list(request, Records.DONE));
        backend.on("GET_DETAIL_QY_GLZHZZ", request -> detail(request, QY));
        backend.on("SAVE_QY_GLZHZZ", request -> saveEnterprise(request, Records.TODO));
        backend.on("SUBMIT_DATA_GLZHZZ", request -> saveEnterprise(request, Records.CONFIRM));
        backend.on("UPDATE_QY_GLZHZZ", request -> saveEnterprise(request, Records.CONFIRM));
        backend.on("AFFIRM_DATA_GLZHZZ", this::confirm);
        backend.on("GET_LIST_GL_GLZHZZ", this::boilers);
        backend.on("GET_DETAIL_GL_GLZHZZ", request -> detail(request, GL));
        backend.on("SAVE_GL_GLZHZZ", this::saveBoiler);
        backend.on("UPDATE_GL_GLZHZZ", this::saveBoiler);
        backend.on("DELETE_GL_GLZHZZ", request -> Records.delete(request, GL, request.get("xh")));
    }

    /** A page of the user's enterprises in the state, as list items (WRYMC, WRYDZ, CJSJ, SFTH, QRQK). */
    private Object list(Request request, String state) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> row : Records.mine(request, QY, state)) {
            Map<String, Object> item = new LinkedHashMap<>(row);
            item.put("WRYMC", row.get("QYMC"));
            item.put("SFTH", Records.BACK.equals(state) ? "1" : "0");
            item.put("QRQK", state);
            items.add(item);
        }
        return Records.page(request, items, "WRYMC");
    }

    private Object detail(Request request, String table) {
        Map<String, Object> data = Records.detail(request.store(), table, request.get("xh"));
        return data == null ? Reply.fail("记录不存在") : Reply.ok(data);
    }

    /** Stores the enterprise in the state; one sent to 待确认 waits to be confirmed (SFYQR "0"). */
    private Object saveEnterprise(Request request, String state) throws Exception {
        Map<String, Object> row = Records.save(request, QY, state);
        row.put("SFYQR", Records.CONFIRM.equals(state) ? "0" : "");
        return Reply.ok(row);
    }

    private Object confirm(Request request) {
        Object reply = Records.setState(request, QY, request.get("xh"), Records.DONE);
        Map<String, Object> row = request.store().find(QY, "XH", request.get("xh"));
        if (row != null) {
            row.put("SFYQR", "1");
        }
        return reply;
    }

    /** The enterprise's boilers: XH and the title BT (fuel, count and tons). */
    private Object boilers(Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> boiler : request.store().where(GL, "QYXH", request.get("qyxh"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("XH", boiler.get("XH"));
            item.put("BT", title(request.store(), boiler));
            items.add(item);
        }
        return Reply.ok(items);
    }

    private static String title(Store store, Map<String, Object> boiler) {
        Map<String, Object> fuel = store.find("T_ZFPT_GGDMZ", "DMZBH", Store.text(boiler.get("RLLX")));
        return (fuel == null ? "" : Store.text(fuel.get("DMNR"))) + "锅炉 " + Store.text(boiler.get("TS")) + "台 "
                + Store.text(boiler.get("ZZDS")) + "蒸吨";
    }

    private Object saveBoiler(Request request) throws Exception {
        return Reply.ok(Records.save(request, GL, null));
    }
}
