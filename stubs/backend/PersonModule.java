/*
 * Backend stand-in (see Backend): the services of 执法人员 (inspectors picked by SelectPersonActivity).
 * Data: ZFRY in data/person.json.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PersonModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
        backend.on("QUERY_ZFRY_DATA_ZX_NEW", this::persons);
    }

    /** A page (P_CURRENT from 1, P_PAGESIZE) of the inspectors whose name contains xm (all when it is empty), with total. */
    private Object persons(Request request) {
        String name = request.get("xm");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : request.store().where("ZFRY")) {
            if (Store.text(row.get("XM")).contains(name)) {
                rows.add(row);
            }
        }
        return Reply.page(rows, request.getInt("P_CURRENT", 1), request.getInt("P_PAGESIZE", 15));
    }
}
