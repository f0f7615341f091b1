/*
 * Backend stand-in (see Backend): the services of the commitment (承诺书) that a user signs after login.
 * Data: COMMITMENT (one row a signing: XH, YHID, XM, QSSJ, QMLJ the link of the signature) and the user's SFQSSJCNS
 * in USER.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CommitmentModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
        backend.on("QUERY_QSSJCNS", this::query);
        backend.on("SUBMIT_QSSJCNS", this::submit);
    }

    /** The user's commitment state (USER.SFQSSJCNS) with the user's latest signing, if any. */
    private Object query(Request request) {
        Store store = request.store();
        Map<String, Object> user = store.find("USER", "YHID", request.get("yhid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, Object>> signed = store.where("COMMITMENT", "YHID", request.get("yhid"));
        Map<String, Object> data = new LinkedHashMap<>(signed.isEmpty() ? Map.of() : signed.get(signed.size() - 1));
        data.put("YHID", user.get("YHID"));
        data.put("SFQSSJCNS", user.get("SFQSSJCNS"));
        return Reply.ok(data);
    }

    /** Stores the signing the app sends with its signature file and marks the user's commitment signed (SFQSSJCNS "1"). */
    private Object submit(Request request) throws Exception {
        Store store = request.store();
        Map<String, Object> user = store.find("USER", "YHID", request.get("yhid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("XH", store.newId());
        row.put("YHID", request.get("yhid"));
        row.put("XM", request.get("XM"));
        row.put("QSSJ", request.get("QSSJ"));
        for (Request.Part part : request.files) {
            row.put("QMLJ", request.link(store.saveFile(part.fileName, part.bytes)));
        }
        store.insert("COMMITMENT", row);
        user.put("SFQSSJCNS", "1");
        return Reply.ok(row);
    }
}
