/*
 * Backend stand-in (see Backend): the services of 工作 (Work): work course, car use and evaluation, feedback.
 * Data (data/work.json): WORK_HISTORY (the companies a user inspected: CompanyHistoryItem fields, YHID, SFWT "1" when
 * problems were found), CAR_INFO (用车登记) and CAR_EVALUATE (车辆打分) records of an inspection group (JCZ, LC) with
 * their signatures in PHOTO (LX SJZP / JCZZP, see Records), FEEDBACK. Submitting a car form sends it to 待确认.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class WorkModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
        backend.on("GET_GRSJFX_DATEIL", this::courseCounts);
        backend.on("GET_GRSJFX_LIST", this::courseList);
        backend.on("GET_CAR_INFO_LIST", request -> carList(request, "CAR_INFO"));
        backend.on("GET_CAR_EVALUATE_LIST", request -> carList(request, "CAR_EVALUATE"));
        backend.on("GET_CAR_INFO", this::carInfo);
        backend.on("GET_CAR_EVALUATE", this::carEvaluate);
        backend.on("SUBMIT_CAR_INFO", request -> Reply.ok(Records.save(request, "CAR_INFO", Records.CONFIRM)));
        backend.on("SUBMIT_CAR_EVALUATE", request -> Reply.ok(Records.save(request, "CAR_EVALUATE", Records.CONFIRM)));
        backend.on("SUBMIT_FEEDBACK", this::feedback);
    }

    /** The user's counts: rounds (distinct LC), days (distinct dates of JCSJ), companies inspected, with problems. */
    private Object courseCounts(Request request) {
        List<Map<String, Object>> rows = request.store().where("WORK_HISTORY", "YHID", request.get("yhid"));
        Set<String> rounds = new LinkedHashSet<>();
        Set<String> days = new LinkedHashSet<>();
        int problems = 0;
        for (Map<String, Object> row : rows) {
            rounds.add(Store.text(row.get("LC")));
            String date = Store.text(row.get("JCSJ"));
            days.add(date.length() > 10 ? date.substring(0, 10) : date);
            problems += "1".equals(Store.text(row.get("SFWT"))) ? 1 : 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("LC_NUM", String.valueOf(rounds.size()));
        data.put("DAY_NUM", String.valueOf(days.size()));
        data.put("JC_NUM", String.valueOf(rows.size()));
        data.put("WT_NUM", String.valueOf(problems));
        return Reply.ok(data);
    }

    /** A page (P_CURRENT) of the companies the user inspected; with WT=1 only those with problems. */
    private Object courseList(Request request) {
        String problems = "1".equals(request.get("WT")) ? "1" : "";
        List<Map<String, Object>> rows = request.store().where("WORK_HISTORY", "YHID", request.get("yhid"), "SFWT", problems);
        return Reply.page(rows, request.getInt("P_CURRENT", 1), request.getInt("P_PAGESIZE", 15));
    }

    /** The records of the user's group (JCZ, LC) with their signature counts SJQZSL, JCZQZSL, newest first. */
    private Object carList(Request request, String table) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : Records.rows(request.store(), table)) {
            if (Store.text(row.get("JCZ")).equals(request.get("JCZ")) && Store.text(row.get("LC")).equals(request.get("LC"))) {
                Map<String, Object> item = new LinkedHashMap<>(row);
                String xh = Store.text(row.get("XH"));
                item.put("JCZQZSL", String.valueOf(Records.photos(request.store(), xh, "JCZZP").size()));
                if ("CAR_INFO".equals(table)) {
                    item.put("SJQZSL", String.valueOf(Records.photos(request.store(), xh, "SJZP").size()));
                }
                rows.add(item);
            }
        }
        return Reply.ok(rows);
    }

    /** A car-use record with the driver's (SJZP) and the group's (JCZZP) signatures. */
    private Object carInfo(Request request) {
        Map<String, Object> data = Records.detail(request.store(), "CAR_INFO", request.get("xh"));
        if (data == null) {
            return Reply.fail("记录不存在");
        }
        data.remove("FJXX");
        data.put("SJZP", Records.photos(request.store(), request.get("xh"), "SJZP"));
        data.put("JCZZP", Records.photos(request.store(), request.get("xh"), "JCZZP"));
        return Reply.ok(data);
    }

    /** A car evaluation with the group's signatures in FJXX. */
    private Object carEvaluate(Request request) {
        Map<String, Object> data = Records.detail(request.store(), "CAR_EVALUATE", request.get("xh"));
        return data == null ? Reply.fail("记录不存在") : Reply.ok(data);
    }

    /** Stores the feedback form (data) with the user and the time. */
    private Object feedback(Request request) {
        Map<String, Object> row = new LinkedHashMap<>(Records.json(request.get("data")));
        row.put("XH", request.store().newId());
        row.put("YHID", request.get("yhid"));
        row.put("CJSJ", Records.now());
        request.store().insert("FEEDBACK", row);
        return Reply.ok(row);
    }
}
