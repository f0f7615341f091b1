/*
 * Backend stand-in (see Backend): the services of 核查 (HC): verifications of 督查 records and their problems.
 * Data (data/hc.json): HC (verification records of the user, state in ZT, see Records; DCJCXH = the verified DC
 * record of data/dc.json; photos typed HCZP), HC_WT (the problems to verify: XH, HCXH = the record's XH, WTXH = the
 * DC problem, WTLXNR, SFJC 未检查/已检查, ZGQK the local rectification), HC_CSXX and HC_ZGXX (the first review and
 * the local rectification of a DC record, by DCXH).
 * The form sends its photos as file parts without an FJXX list: every part is stored as a photo of the record.
 * Save keeps a record 待检查; submit sends it to 待确认 (SFYQR "0"). UPTATE_HCJC_DATA_ZX_NEW is both the confirm
 * of a 待确认 record and the submit of a revision, with the same parameters: a confirm sends the record back as
 * loaded, so a 待确认 record sent unchanged and without photos is confirmed (已检查); anything else (a changed
 * field, a photo, or a 已退回 record) is a revision and goes to 待确认 again. (The form also sends the shown
 * SFQBZGWC under the key "", as that view has no field; it is not compared.)
 * A problem is saved by its WTXH and HCXH (the app sends XH = WTXH) and becomes 已检查.
 */
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;

class HcModule implements Backend.Module {

    static final String TABLE = "HC";
    static final String PROBLEMS = "HC_WT";

    @Override
    public void register(Backend backend) {
        backend.on("GET_DATA_COUNT_HC", this::counts);
        backend.on("GET_LIST_HC", request -> list(request, Records.TODO));
        backend.on("GET_HCJC_CONFIRM_LIST_ZX_NEW", request -> list(request, Records.CONFIRM));
        backend.on("GET_HC_YTH_LIST_ZX_NEW", request -> list(request, Records.BACK));
        backend.on("GET_HCJC_LIST_ZX_NEW", request -> list(request, Records.DONE));
        backend.on("GET_HCJC_DETAIL_ZX_NEW", this::detail);
        backend.on("GET_HC_WT_LIST", this::problems);
        backend.on("GET_HC_WT_DETAIL", request -> {
            Map<String, Object> data = Records.detail(request.store(), PROBLEMS, request.get("xh"));
            return data == null ? Reply.fail("问题不存在") : Reply.ok(data);
        });
        backend.on("SAVE_HC_WT_ZX_NEW", this::saveProblem);
        backend.on("SAVE_HC_ZX_NEW", request -> Reply.ok(save(request, Records.TODO)));
        backend.on("SUBMIT_HCJC_ZX_NEW", request -> Reply.ok(save(request, Records.CONFIRM)));
        backend.on("UPTATE_HCJC_DATA_ZX_NEW", this::update);
        backend.on("GET_DC_CSXX", request -> linked(request, "HC_CSXX"));
        backend.on("GET_DC_ZGXX", request -> linked(request, "HC_ZGXX"));
    }

    /** The user's records in the state (SSQX when sent), KEY in the name, paged by PAGENUM or P_CURRENT. */
    private Object list(Request request, String state) {
        return Records.page(request, Records.mine(request, TABLE, state), "WRYMC");
    }

    /** RWZT DHC: the user's 待检查 records by district (WXCNUM); YHC: 已检查 (YXCNUM); with the 合计 row. */
    private Object counts(Request request) {
        boolean done = "YHC".equals(request.get("RWZT"));
        return Records.countsByArea(request.store(), Records.mine(request, TABLE, done ? Records.DONE : Records.TODO),
                done ? "YXCNUM" : "WXCNUM");
    }

    private Object detail(Request request) {
        Map<String, Object> data = Records.detail(request.store(), TABLE, request.get("xh"));
        return data == null ? Reply.fail("记录不存在") : Reply.ok(data);
    }

    /** The record's problems, with zgData = the local rectification of its DC record. */
    private Object problems(Request request) {
        Store store = request.store();
        Map<String, Object> reply = Reply.ok(request.get("HCXH").isEmpty() ? List.of()
                : store.where(PROBLEMS, "HCXH", request.get("HCXH")));
        Map<String, Object> record = store.find(TABLE, "XH", request.get("HCXH"));
        Map<String, Object> improve = record == null ? null
                : store.find("HC_ZGXX", "DCXH", Store.text(record.get("DCJCXH")));
        if (improve != null) {
            reply.put("zgData", improve);
        }
        return reply;
    }

    /** Stores the verification of the problem of WTXH in the record HCXH; the problem is then 已检查. */
    private Object saveProblem(Request request) throws IOException {
        Map<String, Object> data = Records.json(request.get("data"));
        Map<String, Object> problem = null;
        for (Map<String, Object> row : request.store().where(PROBLEMS, "HCXH", Store.text(data.get("HCXH")))) {
            problem = Store.text(data.get("WTXH")).equals(Store.text(row.get("WTXH"))) ? row : problem;
        }
        if (problem == null) {
            return Reply.fail("问题不存在");
        }
        data.put("XH", problem.get("XH"));
        data.put("SFJC", "已检查");
        request.params.put("data", new Gson().toJson(data));
        return Reply.ok(Records.save(request, PROBLEMS, null));
    }

    /** Stores the record in the state with every file part as a photo (HCZP). */
    private Map<String, Object> save(Request request, String state) throws IOException {
        Map<String, Object> row = Records.save(request, TABLE, state);
        row.put("SFYQR", Records.DONE.equals(state) ? "1" : "0");
        row.put("SFTH", "0");
        Set<String> stored = new LinkedHashSet<>();
        for (Map<String, Object> photo : Records.photos(request.store(), Store.text(row.get("XH")), null)) {
            stored.add(Store.text(photo.get("NAME")));
        }
        for (Request.Part part : request.files) {
            if (stored.add(part.fileName)) {
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("XH", request.store().newId());
                photo.put("RECORDID", row.get("XH"));
                photo.put("LX", "HCZP");
                photo.put("NAME", part.fileName);
                photo.put("LINK", request.link(request.store().saveFile(part.fileName, part.bytes), part.fileName));
                photo.put("CJSJ", Records.now());
                request.store().insert("PHOTO", photo);
            }
        }
        return row;
    }

    /** Confirm (a 待确认 record sent back unchanged, no photos) → 已检查; a revision → 待确认. */
    private Object update(Request request) throws IOException {
        Map<String, Object> data = Records.json(request.get("data"));
        Map<String, Object> row = request.store().find(TABLE, "XH", Store.text(data.get("XH")));
        if (row == null) {
            return Reply.fail("记录不存在");
        }
        boolean changed = !request.files.isEmpty() || !Records.CONFIRM.equals(row.get("ZT"));
        for (Map.Entry<String, Object> field : data.entrySet()) {
            if (!List.of("", "FJXX", "XGR", "CJR", "XGSJ").contains(field.getKey())
                    && !Store.text(field.getValue()).equals(Store.text(row.get(field.getKey())))) {
                changed = true;
            }
        }
        return Reply.ok(save(request, changed ? Records.CONFIRM : Records.DONE));
    }

    /** The first review or rectification (table) of the DC record DCXH as data, its verified problems as wtList. */
    private Object linked(Request request, String table) {
        Store store = request.store();
        Map<String, Object> data = store.find(table, "DCXH", request.get("DCXH"));
        Map<String, Object> reply = Reply.ok(data == null ? Map.of() : data);
        Map<String, Map<String, Object>> problems = new LinkedHashMap<>();
        for (Map<String, Object> record : request.get("DCXH").isEmpty() ? List.<Map<String, Object>>of()
                : store.where(TABLE, "DCJCXH", request.get("DCXH"))) {
            for (Map<String, Object> problem : store.where(PROBLEMS, "HCXH", Store.text(record.get("XH")))) {
                problems.putIfAbsent(Store.text(problem.get("WTXH")), problem);
            }
        }
        reply.put("wtList", new ArrayList<>(problems.values()));
        return reply;
    }
}
