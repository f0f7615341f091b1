/*
 * Backend stand-in (see Backend): the services of VOCs专项 (VOCS), its 治理措施 (ZLCS), and 企业基本情况 (CNJY,
 * services *_GTQYCNYJ). Data (data/vocs.json): VOCS (inspection records, state in ZT), VOCS_ZLCS (治理措施 of a
 * record by QYXH), GTQYCNYJ (企业基本情况) and GTQYCNYJ_ZB (its 指标 by RECORDID); photos in PHOTO (see Records).
 */
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class VocsModule implements Backend.Module {

    /** The photo type of the inspection's own photos (R.string.evidence_xcjc_hjwt), sent back as QYZP. */
    private static final String SITE_PHOTOS = "evidence_xcjc_hjwt";
    private static final String[][] INDUSTRIES = {{"100000", "石化行业"}, {"200000", "化工行业"},
            {"300000", "工业涂装行业"}, {"400000", "包装印刷行业"}, {"500000", "储油库"}, {"600000", "加油站"},
            {"700000", "其他行业"}};

    @Override
    public void register(Backend backend) {
        backend.on("GET_LIST_DJC_VOCS", request -> list(request, Records.TODO));
        backend.on("GET_LIST_DQR_VOCS", request -> list(request, Records.CONFIRM));
        backend.on("GET_LIST_YTH_VOCS", request -> list(request, Records.BACK));
        backend.on("GET_LIST_YJC_VOCS", request -> list(request, Records.DONE));
        backend.on("GET_DETAIL_VOCS", this::detail);
        backend.on("GET_HYLB_VOCS", this::industries);
        backend.on("SAVE_DATA_VOCS", request -> Reply.ok(Records.save(request, "VOCS", Records.TODO)));
        backend.on("SUBMIT_DATA_VOCS", request -> Reply.ok(Records.save(request, "VOCS", Records.CONFIRM)));
        backend.on("UPDATE_DATA_VOCS", request -> Reply.ok(Records.save(request, "VOCS", Records.CONFIRM)));
        backend.on("AFFIRM_DATA_VOCS", this::affirm);
        backend.on("GET_LIST_ZLCS_VOCS", request -> Reply.ok(request.store().where("VOCS_ZLCS", "QYXH", request.get("qyxh"))));
        backend.on("GET_DETAIL_ZLCS_VOCS", this::zlcsDetail);
        backend.on("SAVE_ZLCS_VOCS", this::zlcsSave);
        backend.on("UPDATE_ZLCS_VOCS", this::zlcsSave);
        backend.on("DELETE_ZLCS_VOCS", request -> Records.delete(request, "VOCS_ZLCS", request.get("xh")));
        backend.on("GET_DETAIL_GTQYCNYJ", this::cnjyDetail);
        backend.on("SAVE_DATA_GTQYCNYJ", this::cnjySave);
    }

    /** The user's records in the state, searched by WRYMC (KEY) and district (SSQX), a page at a time. */
    private Object list(Request request, String state) {
        return Records.page(request, Records.mine(request, "VOCS", state), "WRYMC");
    }

    /** The record with its photos: its own as QYZP, the industry module's under their type (VOCS_GYTZ_VOCSWL…). */
    private Object detail(Request request) {
        Map<String, Object> data = Records.detail(request.store(), "VOCS", request.get("xh"));
        if (data == null) {
            return Reply.fail("记录不存在");
        }
        data.remove("FJXX");
        Map<String, List<Map<String, Object>>> photos = Records.photosByType(request.store(), request.get("xh"));
        data.putAll(photos);
        data.put("QYZP", photos.getOrDefault(SITE_PHOTOS, List.of()));
        return Reply.ok(data);
    }

    private Object industries(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String[] industry : INDUSTRIES) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("HYDM", industry[0]);
            row.put("HYMC", industry[1]);
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** 确认: the record moves to 已检查 and is marked confirmed (SFYQR "1"). */
    private Object affirm(Request request) {
        Object reply = Records.setState(request, "VOCS", request.get("xh"), Records.DONE);
        Map<String, Object> row = request.store().find("VOCS", "XH", request.get("xh"));
        if (row != null) {
            row.put("SFYQR", "1");
        }
        return reply;
    }

    private Object zlcsDetail(Request request) {
        Map<String, Object> data = Records.detail(request.store(), "VOCS_ZLCS", request.get("xh"));
        return data == null ? Reply.fail("记录不存在") : Reply.ok(data);
    }

    /** Stores the 治理措施 sent as `data`; its title ZLGYMC is the names of its ZLCSMC codes (kept when none is known). */
    private Object zlcsSave(Request request) throws IOException {
        Map<String, Object> row = Records.save(request, "VOCS_ZLCS", null);
        List<String> names = new ArrayList<>();
        for (String code : Store.text(row.get("ZLCSMC")).split(",")) {
            Map<String, Object> name = request.store().find("T_ZFPT_GGDMZ", "DMZBH", code);
            if (name != null) {
                names.add(Store.text(name.get("DMNR")));
            }
        }
        if (!names.isEmpty()) {
            row.put("ZLGYMC", String.join("、", names));
        }
        return Reply.ok(row);
    }

    /** {JBXX, ZBXX, FJXX}: the record, its 指标 and their photos (FJXX XH = the 指标's XH). */
    private Object cnjyDetail(Request request) {
        Store store = request.store();
        Map<String, Object> jbxx = store.find("GTQYCNYJ", "XH", request.get("xh"));
        if (jbxx == null) {
            return Reply.fail("记录不存在");
        }
        List<Map<String, Object>> zbxx = store.where("GTQYCNYJ_ZB", "RECORDID", request.get("xh"));
        List<Map<String, Object>> fjxx = new ArrayList<>();
        for (Map<String, Object> zb : zbxx) {
            for (Map<String, Object> photo : Records.photos(store, Store.text(zb.get("XH")), null)) {
                Map<String, Object> entry = new LinkedHashMap<>(photo);
                entry.put("PHOTOXH", photo.get("XH"));
                entry.put("XH", zb.get("XH"));
                fjxx.add(entry);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("JBXX", jbxx);
        data.put("ZBXX", zbxx);
        data.put("FJXX", fjxx);
        return Reply.ok(data);
    }

    /** Stores JBXX (merged by XH), replaces its 指标 by ZBXX and stores the photos of FJXX under their 指标. */
    @SuppressWarnings("unchecked")
    private Object cnjySave(Request request) throws IOException {
        Store store = request.store();
        Map<String, Object> sent = Records.json(request.get("data"));
        Map<String, Object> jbxx = (Map<String, Object>) sent.getOrDefault("JBXX", new LinkedHashMap<>());
        String xh = Store.text(jbxx.get("XH"));
        if (xh.isEmpty()) {
            return Reply.fail("缺少记录编号");
        }
        Map<String, Object> row = store.find("GTQYCNYJ", "XH", xh);
        if (row == null) {
            row = store.insert("GTQYCNYJ", new LinkedHashMap<>());
            row.put("YHID", request.get("yhid"));
            row.put("CJSJ", Records.now());
        }
        row.putAll(jbxx);
        row.put("XGSJ", Records.now());
        store.table("GTQYCNYJ_ZB").removeAll(store.where("GTQYCNYJ_ZB", "RECORDID", xh));
        for (Object zb : (List<Object>) sent.getOrDefault("ZBXX", List.of())) {
            Map<String, Object> zbRow = new LinkedHashMap<>((Map<String, Object>) zb);
            zbRow.put("RECORDID", xh);
            store.insert("GTQYCNYJ_ZB", zbRow);
        }
        for (Object fj : (List<Object>) sent.getOrDefault("FJXX", List.of())) {
            Map<String, Object> entry = (Map<String, Object>) fj;
            String path = Store.text(entry.get("COMPRESSPATH"));
            String part = path.substring(path.lastIndexOf('/') + 1);
            for (Request.Part file : request.files) {
                if (!part.isEmpty() && (part.equals(file.fileName) || part.equals(file.name))) {
                    Map<String, Object> photo = new LinkedHashMap<>();
                    photo.put("XH", store.newId());
                    photo.put("RECORDID", entry.get("XH"));
                    photo.put("LX", "ZB");
                    photo.put("NAME", entry.get("NAME"));
                    photo.put("LINK", request.link(store.saveFile(part, file.bytes), part));
                    store.insert("PHOTO", photo);
                }
            }
        }
        return Reply.ok(row);
    }
}
