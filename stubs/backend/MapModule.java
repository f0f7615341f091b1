/*
 * Backend stand-in (see Backend): the services of 任务地图 (the map screen): what lies around a point.
 * Data in data/map.json: MAP_POINT (the user's tasks and records on the map, SFDJC 是 = 待检查, 否 = 已检查;
 * RWLX names the module whose record XH is, empty for a task), MAP_WHITE (white list), MAP_GZQ (enterprises
 * of 关注区), MAP_YQ (parks), MAP_RYWZ (inspectors' last positions). A row with WRYBH takes name, address
 * and coordinates of that enterprise of base.json ENTERPRISE. Around a point (JD, WD sent) means within
 * RADIUS metres, nearest first, each with its DISTANCE; KEY narrows by name.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MapModule implements Backend.Module {

    static final double RADIUS = 50000;

    @Override
    public void register(Backend backend) {
        backend.on("GET_MAP_DATA_RWTS", r -> Reply.ok(near(r, points(r, "是", null, null), "WRYMC", "WD", "JD")));
        backend.on("GET_MAP_DATA_ZCJL", r -> Reply.ok(near(r, points(r, null, "否", null), "WRYMC", "WD", "JD")));
        backend.on("GET_MAP_NEARBY_DATA", r -> Reply.ok(near(r, points(r, null, null, r.get("RWLX")), "WRYMC", "WD", "JD")));
        backend.on("GET_MAP_DATA_NEARBY", r -> Reply.ok(near(r, enterprises(r), "WRYMC", "WD", "JD")));
        backend.on("GET_MAP_DATA_BMD", r -> Reply.ok(near(r, joined(r, r.store().table("MAP_WHITE")), "WRYMC", "WD", "JD")));
        backend.on("GET_MAP_WHITE_LIST", r -> Reply.ok(near(r, joined(r, r.store().table("MAP_WHITE")), "WRYMC", "WD", "JD")));
        backend.on("GET_GZQ_LIST", r -> Reply.ok(near(r, r.store().table("MAP_GZQ"), "QYMC", "WD", "JD")));
        backend.on("GET_MAP_DATA_YQ", r -> Reply.ok(near(r, r.store().table("MAP_YQ"), "name", "lat", "lng")));
        backend.on("REAL_TIME_LOCATION", r -> Reply.ok(r.store().where("MAP_RYWZ", "LC", r.get("LC"))));
        backend.on("GET_NEARBY_RWTS", this::nearbyList);
        backend.on("GET_ALL_JC_DATA", r -> Records.page(r, points(r, null, null, null), "WRYMC"));
    }

    /** The user's points (tasks when sfrw is 是), of one state SFDJC and one type RWLX when given. */
    private List<Map<String, Object>> points(Request request, String sfrw, String sfdjc, String rwlx) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : request.store().where("MAP_POINT", "YHID", request.get("yhid"),
                "SFRW", sfrw, "SFDJC", sfdjc)) {
            if (rwlx == null || rwlx.equals(Store.text(row.get("RWLX")))) {
                rows.add(row);
            }
        }
        return joined(request, rows);
    }

    /** The enterprises as points that are no task; SFDJC 是 when the user has a pending task there. */
    private List<Map<String, Object>> enterprises(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> enterprise : request.store().table("ENTERPRISE")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("XH", enterprise.get("WRYBH"));
            row.put("WRYBH", enterprise.get("WRYBH"));
            row.put("SFRW", "否");
            row.put("SFDJC", request.store().where("MAP_POINT", "YHID", request.get("yhid"), "WRYBH",
                    Store.text(enterprise.get("WRYBH")), "SFDJC", "是").isEmpty() ? "否" : "是");
            rows.add(row);
        }
        return joined(request, rows);
    }

    /** Copies of the rows, each completed from its enterprise (WRYBH) and area names. */
    private List<Map<String, Object>> joined(Request request, List<Map<String, Object>> rows) {
        Store store = request.store();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<>();
            Map<String, Object> enterprise = store.find("ENTERPRISE", "WRYBH", Store.text(row.get("WRYBH")));
            if (enterprise != null && !Store.text(row.get("WRYBH")).isEmpty()) {
                for (String key : new String[]{"WRYMC", "WRYDZ", "JD", "WD", "SSQX", "SFBMD"}) {
                    copy.put(key, enterprise.get(key));
                }
                copy.put("SFMC", area(store, enterprise.get("SSSF")));
                copy.put("DSMC", area(store, enterprise.get("SSDS")));
                copy.put("QXMC", area(store, enterprise.get("SSQX")));
            }
            copy.putAll(row);
            out.add(copy);
        }
        return out;
    }

    private static String area(Store store, Object code) {
        Map<String, Object> area = store.find("T_ZFPT_AREAINFO_DQQHDC", "AREA_CODE", Store.text(code));
        return area == null ? "" : Store.text(area.get("AREA_NAME"));
    }

    /**
     * The rows whose name contains KEY; when JD and WD are sent, only those within RADIUS of the point,
     * nearest first, with DISTANCE.
     */
    static List<Map<String, Object>> near(Request request, List<Map<String, Object>> rows, String name,
                                          String latKey, String lngKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        boolean located = !request.get("JD").isEmpty() && !request.get("WD").isEmpty();
        for (Map<String, Object> row : rows) {
            if (!Store.text(row.get(name)).contains(request.get("KEY"))) {
                continue;
            }
            Map<String, Object> copy = new LinkedHashMap<>(row);
            if (located) {
                double meters;
                try {
                    meters = distance(Double.parseDouble(request.get("WD")), Double.parseDouble(request.get("JD")),
                            Double.parseDouble(Store.text(row.get(latKey))), Double.parseDouble(Store.text(row.get(lngKey))));
                } catch (NumberFormatException e) {
                    continue;
                }
                if (meters > RADIUS) {
                    continue;
                }
                copy.put("METERS", meters);
                copy.put("DISTANCE", meters < 1000 ? Math.round(meters) + "米" : String.format("%.2f千米", meters / 1000));
            }
            out.add(copy);
        }
        if (located) {
            out.sort(Comparator.comparingDouble(row -> (Double) row.get("METERS")));
            out.forEach(row -> row.remove("METERS"));
        }
        return out;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** 附近 list: the user's tasks and the other enterprises around the point, of task type RWLX (RWNR), paged. */
    private Object nearbyList(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : near(request, points(request, null, null, null), "WRYMC", "WD", "JD")) {
            if (request.get("RWLX").isEmpty() || request.get("RWLX").equals(Store.text(row.get("RWNR")))) {
                rows.add(row);
            }
        }
        if (request.get("RWLX").isEmpty()) {
            for (Map<String, Object> row : near(request, enterprises(request), "WRYMC", "WD", "JD")) {
                if (request.store().where("MAP_POINT", "YHID", request.get("yhid"), "WRYBH", Store.text(row.get("WRYBH"))).isEmpty()) {
                    rows.add(row);
                }
            }
        }
        return Records.page(request, rows, "WRYMC");
    }
}
