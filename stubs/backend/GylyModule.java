/*
 * Backend stand-in (see Backend): the services of 工业炉窑专项 (GYLY): enterprises and their furnaces.
 * Data in data/gyly.json: GYLY, one row an enterprise with its state ZT (see Records) and its photos of
 * type FJXX; GYLY_LY, one row a furnace of the enterprise QYXH, with its photos of type FJXX (现场检查)
 * and WTFJXX (环境问题). The requirement pages (gylydfyq.html, gylyzlyq.html) lie in data/pages.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class GylyModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
        backend.on("GET_LIST_DJC_GYLY", request -> list(request, Records.TODO));
        backend.on("GET_LIST_DQR_GYLY", request -> list(request, Records.CONFIRM));
        backend.on("GET_LIST_YTH_GYLY", request -> list(request, Records.BACK));
        backend.on("GET_LIST_YJC_GYLY", request -> list(request, Records.DONE));
        backend.on("GET_DETAIL_QY_GYLY", request -> detail(request, "GYLY"));
        backend.on("SAVE_QY_GYLY", request -> Reply.ok(Records.save(request, "GYLY", Records.TODO)));
        backend.on("SUBMIT_DATA_GYLY", this::submit);
        backend.on("UPDATE_QY_GYLY", this::submit);
        backend.on("AFFIRM_DATA_GYLY", this::affirm);
        backend.on("GET_LIST_YL_GYLY", this::furnaces);
        backend.on("GET_DETAIL_LY_GYLY", request -> detail(request, "GYLY_LY"));
        backend.on("SAVE_YL_GYLY", this::saveFurnace);
        backend.on("UPDATE_YL_GYLY", this::saveFurnace);
        backend.on("DELETE_YL_GYLY", request -> Records.delete(request, "GYLY_LY", request.get("xh")));
    }

    private Object list(Request request, String state) {
        return Records.page(request, Records.rows(request.store(), "GYLY", state), "WRYMC");
    }

    /** Submit and revise send the enterprise to 待确认, not yet confirmed. */
    private Object submit(Request request) throws Exception {
        Map<String, Object> row = Records.save(request, "GYLY", Records.CONFIRM);
        row.put("SFYQR", "0");
        row.put("QRQK", "未确认");
        return Reply.ok(row);
    }

    private Object affirm(Request request) {
        Map<String, Object> row = request.store().find("GYLY", "XH", request.get("xh"));
        if (row != null) {
            row.put("SFYQR", "1");
            row.put("QRQK", "已确认");
        }
        return Records.setState(request, "GYLY", request.get("xh"), Records.DONE);
    }

    /** The furnaces of the enterprise qyxh, oldest first. */
    private Object furnaces(Request request) {
        return Reply.ok(request.store().where("GYLY_LY", "QYXH", request.get("qyxh")));
    }

    /** A furnace (new or edited); a new one is numbered after the enterprise's others (LYBH). */
    private Object saveFurnace(Request request) throws Exception {
        Map<String, Object> row = Records.save(request, "GYLY_LY", null);
        if (Store.text(row.get("LYBH")).isEmpty()) {
            row.put("LYBH", String.format("LY-%02d", request.store().where("GYLY_LY", "QYXH", Store.text(row.get("QYXH"))).size()));
        }
        return Reply.ok(row);
    }

    /** The record of xh; its photos are in FJXX, a furnace's 环境问题 photos in WTFJXX. */
    private Object detail(Request request, String table) {
        Map<String, Object> data = Records.detail(request.store(), table, request.get("xh"));
        if (data == null) {
            return Reply.fail("记录不存在");
        }
        List<Map<String, Object>> problems = Records.photos(request.store(), request.get("xh"), "WTFJXX");
        List<Map<String, Object>> photos = new ArrayList<>(Records.photos(request.store(), request.get("xh"), null));
        photos.removeAll(problems);
        data.put("FJXX", photos);
        data.put("WTFJXX", problems);
        return Reply.ok(data);
    }
}
