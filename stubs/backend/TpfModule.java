/*
 * Backend stand-in (see Backend): the services of 碳排放 (TPF) and 碳排放整改核查 (TPFZGHC).
 * Data (data/tpf.json): TPF (inspections, by state ZT, see Records) and TPFZB (their issues, XTXH = the
 * inspection's XH); TPFZGHC (rectification checks, ZT as Records' states, which the app asks for as ZT
 * 220721-0..3) and TPFZGHCWT (their issues, ZGHCXH = the check's XH, QKXH = the rectification's key).
 * Photos are rows of PHOTO (Records): an inspection's by container tag LX, an issue's with LX "".
 */
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TpfModule implements Backend.Module {

    /** The TPFZGHC list states by the ZT the app sends. */
    private static final Map<String, String> ZGHC_STATES = Map.of("220721-0", Records.TODO, "220721-1", Records.CONFIRM,
            "220721-2", Records.BACK, "220721-3", Records.DONE);

    @Override
    public void register(Backend backend) {
        backend.on("GET_LIST_DJC_TPF_NEW", request -> list(request, Records.TODO));
        backend.on("GET_LIST_DQR_TPF_NEW", request -> list(request, Records.CONFIRM));
        backend.on("GET_LIST_YTH_TPF_NEW", request -> list(request, Records.BACK));
        backend.on("GET_LIST_YJC_TPF_NEW", request -> list(request, Records.DONE));
        backend.on("GET_DETAIL_TPF_NEW", request -> Records.detailByType(request, "TPF"));
        backend.on("SAVE_DATA_TPF_NEW", request -> save(request, Records.TODO));
        backend.on("SUBMIT_DATA_TPF_NEW", request -> save(request, Records.CONFIRM));
        backend.on("UPDATE_DATA_TPF_NEW", request -> save(request, Records.CONFIRM));
        backend.on("AFFIRM_DATA_TPF_NEW", this::affirm);
        backend.on("GET_LIST_TPFZB_NEW", this::issues);
        backend.on("GET_DETAIL_TPFZB_NEW", this::issue);
        backend.on("GET_DETAIL_TPF_ZB_NEW", this::saveIssue);
        backend.on("GDELETE_TPFZB_NEW", this::deleteIssue);
        backend.on("GET_LIST_TPFZB_NEW_APPDATA", this::checkList);
        backend.on("GET_LIST_TPFZB_NEW_APPDETAIL", this::check);
        backend.on("UPDATE_TPFZB_NEW_APPDETAIL", this::saveCheck);
        backend.on("GET_LIST_TPFZB_NEW_APPDATAWT", this::checkIssues);
        backend.on("GET_LIST_TPFZB_NEW_APPDETAILWT", this::checkIssue);
        backend.on("UPDATE_TPFZB_NEW_APPDETAILWT", this::saveCheckIssue);
    }

    /** The user's inspections in the state, by KEY (name) and SSQX, a page at a time. */
    private Object list(Request request, String state) {
        return Records.page(request, Records.mine(request, "TPF", state), "WRYMC");
    }

    /** Save keeps it to check (待检查); submit and revise send it to 待确认, not yet confirmed. */
    private Object save(Request request, String state) throws IOException {
        Map<String, Object> row = Records.save(request, "TPF", state);
        row.put("SFTH", "0");
        row.put("SFYQR", "0");
        row.put("QRQK", Records.CONFIRM.equals(state) ? "待确认" : "");
        return Reply.ok(row.get("XH"));
    }

    private Object affirm(Request request) {
        Object reply = Records.setState(request, "TPF", request.get("xh"), Records.DONE);
        Map<String, Object> row = request.store().find("TPF", "XH", request.get("xh"));
        if (row != null) {
            row.put("SFYQR", "1");
            row.put("QRQK", "已确认");
        }
        return reply;
    }

    /** The issues of the inspection XTXH. */
    private Object issues(Request request) {
        String xtxh = request.get("XTXH");
        return Reply.ok(xtxh.isEmpty() ? List.of() : request.store().where("TPFZB", "XTXH", xtxh));
    }

    /** An issue with its photos as FJXX [photo]. */
    private Object issue(Request request) {
        Map<String, Object> data = Records.detail(request.store(), "TPFZB", request.get("xh"));
        return data == null ? Reply.fail("问题不存在") : Reply.ok(data);
    }

    /** Stores the issue sent as `data` (new or by its XH); its title WTLXMC is the name of its code. */
    private Object saveIssue(Request request) throws IOException {
        Map<String, Object> row = Records.save(request, "TPFZB", null);
        String code = Store.text(row.get("JTWT")).isEmpty() ? Store.text(row.get("WTLX")) : Store.text(row.get("JTWT"));
        Map<String, Object> name = request.store().find("T_ZFPT_GGDMZ", "DMZBH", code);
        row.put("WTLXMC", name == null ? Store.text(row.get("WTDM")) : name.get("DMNR"));
        return Reply.ok(row.get("XH"));
    }

    /** Deletes an issue of either part by its xh. */
    private Object deleteIssue(Request request) {
        String table = request.store().find("TPFZB", "XH", request.get("xh")) != null ? "TPFZB" : "TPFZGHCWT";
        return Records.delete(request, table, request.get("xh"));
    }

    /** The user's rectification checks in the state of ZT, by KEY (company) and QXMC, a page at a time. */
    private Object checkList(Request request) {
        String state = ZGHC_STATES.getOrDefault(request.get("ZT"), "-");
        List<Map<String, Object>> rows = Records.mine(request, "TPFZGHC", state);
        // these rows name their district (SSQX) as the list shows it: the district picked is matched by its name QXMC
        rows.removeIf(row -> !request.get("QXMC").isEmpty() && !request.get("QXMC").equals(row.get("SSQX")));
        request.params.remove("SSQX");
        return Records.page(request, rows, "QYMC");
    }

    /**
     * The check: its region and inspectors, and its fields twice, as tpfzghcData (with SFKBJ "1" while it can be
     * edited, and its site photos fjxx) and as tPfWtzgData (with the rectification files TpfWtzgfjXX).
     */
    private Object check(Request request) {
        Map<String, Object> row = request.store().find("TPFZGHC", "XH", request.get("xh"));
        if (row == null) {
            return Reply.fail("记录不存在");
        }
        Map<String, Object> check = new LinkedHashMap<>(row);
        check.put("SFKBJ", Records.DONE.equals(row.get("ZT")) ? "0" : "1");
        check.put("fjxx", mapPaths(Records.photos(request.store(), request.get("xh"), "TPF_NEW_XCQK")));
        Map<String, Object> rectification = new LinkedHashMap<>(row);
        rectification.put("TpfWtzgfjXX", mapPaths(Records.photos(request.store(), request.get("xh"), "TPF_WT_FJ")));
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : new String[]{"XH", "SSSF", "SSDS", "SSQX", "ZFRYID", "ZFRY"}) {
            data.put(key, row.get(key));
        }
        data.put("tpfzghcData", check);
        data.put("tPfWtzgData", rectification);
        return Reply.ok(data);
    }

    /** Save (CZZT "BC") keeps the check as it is; confirm (QR) sends it to 待确认, and from there to 已检查. */
    private Object saveCheck(Request request) throws IOException {
        Map<String, Object> data = Records.json(request.get("data"));
        Map<String, Object> row = request.store().find("TPFZGHC", "XH", Store.text(data.get("XH")));
        if (row == null) {
            return Reply.fail("记录不存在");
        }
        String state = Store.text(row.get("ZT"));
        if ("QR".equals(data.get("CZZT"))) {
            state = Records.CONFIRM.equals(state) ? Records.DONE : Records.CONFIRM;
            row.put("QRQK", Records.DONE.equals(state) ? "已确认" : "待确认");
        }
        Records.save(request, "TPFZGHC", state);
        return Reply.ok(row.get("XH"));
    }

    /** The issues of the check xh. */
    private Object checkIssues(Request request) {
        return Reply.ok(request.store().where("TPFZGHCWT", "ZGHCXH", request.get("xh").isEmpty() ? "-" : request.get("xh")));
    }

    /** An issue of a check (shxxxh) with its rectification key QKXH and its photos wtlxfjxx. */
    private Object checkIssue(Request request) {
        Map<String, Object> row = request.store().find("TPFZGHCWT", "XH", request.get("shxxxh"));
        if (row == null) {
            return Reply.fail("问题不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>(row);
        data.put("wtlxfjxx", mapPaths(Records.photos(request.store(), request.get("shxxxh"), null)));
        return Reply.ok(data);
    }

    /** Stores the rectification check of the issue whose QKXH is qkxh, with its photos. */
    private Object saveCheckIssue(Request request) throws IOException {
        Map<String, Object> row = request.store().find("TPFZGHCWT", "QKXH", request.get("qkxh"));
        if (row == null) {
            return Reply.fail("问题不存在");
        }
        Map<String, Object> data = Records.json(request.get("data"));
        data.put("XH", row.get("XH"));
        request.params.put("data", new Gson().toJson(data));
        Records.save(request, "TPFZGHCWT", null);
        return Reply.ok(row.get("XH"));
    }

    /** Copies of the photos with MAPPATH, their link below the service's base (the app puts the base before it). */
    private static List<Map<String, Object>> mapPaths(List<Map<String, Object>> photos) {
        List<Map<String, Object>> copies = new ArrayList<>();
        for (Map<String, Object> photo : photos) {
            Map<String, Object> copy = new LinkedHashMap<>(photo);
            String link = Store.text(photo.get("LINK"));
            copy.put("MAPPATH", link.substring(Math.max(0, link.indexOf("/files/"))));
            copies.add(copy);
        }
        return copies;
    }
}
