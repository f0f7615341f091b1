/*
 * Backend stand-in (see Backend): the services of 党建 (Party): the user's party role (GET_RYXX_DETAIL), the
 * self-examination table of a round (QUERY_ZCS_DATA, SUBMIT_ZCS: a submit sends it to 待确认, a second submit of the
 * same round revises it), the study messages (GET_MSG_LIST_ZX_NEW, GET_MSG_DETAIL_ZX_NEW, UPDATE_MSG_YDQK_ZX_NEW),
 * their comments (GET_PL_LIST, SUBMIT_DATA_XXPL) and who read them (GET_MSG_LIST_YDQK).
 * Data (data/party.json): PARTY_MEMBER (YHID, DNSF), PARTY_ROUND (LC, KSSJ, JSSJ), ZCS (one record a user and round,
 * with its signature in PHOTO as LX "QZ"), PARTY_MESSAGE (XH, TYPE, FBLX, XXBT, FBSJ, XXNR, ZSYDSJ; a PDF one names
 * its file in data/files as WJ), PARTY_MESSAGE_READ (XXXH, YHID, YDSJ) and PARTY_COMMENT (XH, XXXH, YHID, XM, PLNR,
 * CJSJ). Messages go to every user.
 */
package backend;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PartyModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
        backend.on("GET_RYXX_DETAIL", this::member);
        backend.on("QUERY_ZCS_DATA", this::queryZcs);
        backend.on("SUBMIT_ZCS", this::submitZcs);
        backend.on("GET_MSG_LIST_ZX_NEW", this::messages);
        backend.on("GET_MSG_DETAIL_ZX_NEW", this::message);
        backend.on("UPDATE_MSG_YDQK_ZX_NEW", this::markRead);
        backend.on("GET_PL_LIST", this::comments);
        backend.on("SUBMIT_DATA_XXPL", this::comment);
        backend.on("GET_MSG_LIST_YDQK", this::readers);
    }

    /** The user's party role: DNSF "DZBSJ" (branch secretary), "DZBFSJ" (deputy) or "DY" (member). */
    private Object member(Request request) {
        Map<String, Object> member = request.store().find("PARTY_MEMBER", "YHID", request.get("yhid"));
        return member == null ? Reply.fail("未找到人员信息") : Reply.ok(member);
    }

    /** The user's table of the user's current round with its signature QZ (a link), or a new one with the round's dates. */
    private Object queryZcs(Request request) {
        Store store = request.store();
        Map<String, Object> user = store.find("USER", "YHID", request.get("yhid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String round = Store.text(user.get("LC"));
        List<Map<String, Object>> tables = store.where("ZCS", "YHID", request.get("yhid"), "LC", round);
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> dates = store.find("PARTY_ROUND", "LC", round);
        if (dates != null) {
            data.put("KSSJ", dates.get("KSSJ"));
            data.put("JSSJ", dates.get("JSSJ"));
        }
        if (!tables.isEmpty()) {
            Map<String, Object> table = tables.get(tables.size() - 1);
            data.putAll(table);
            List<Map<String, Object>> signs = Records.photos(store, Store.text(table.get("XH")), "QZ");
            data.put("QZ", signs.isEmpty() ? "" : signs.get(signs.size() - 1).get("LINK"));
        }
        return Reply.ok(data);
    }

    /** Stores the table sent as `data` with its signature part and sends it to 待确认. */
    private Object submitZcs(Request request) throws Exception {
        Map<String, Object> row = Records.save(request, "ZCS", Records.CONFIRM);
        Map<String, Object> user = request.store().find("USER", "YHID", request.get("yhid"));
        if (user != null) {
            row.put("XM", user.get("YHM"));
            row.put("LC", user.get("LC"));
        }
        return Reply.ok(row.get("XH"));
    }

    /** A page of the messages of TYPE whose title holds KEY, newest first, as the list reads them. */
    private Object messages(Request request) {
        Store store = request.store();
        List<Map<String, Object>> found = new ArrayList<>(store.where("PARTY_MESSAGE", "TYPE", request.get("TYPE")));
        found.removeIf(message -> !Store.text(message.get("XXBT")).contains(request.get("KEY")));
        found.sort(Comparator.comparing((Map<String, Object> message) -> Store.text(message.get("FBSJ"))).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> message : found) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("key", message.get("XH"));
            row.put("title", message.get("XXBT"));
            row.put("date", message.get("FBSJ"));
            row.put("FBLX", message.get("FBLX"));
            row.put("SFYD", read(store, Store.text(message.get("XH")), request.get("yhid")) ? "1" : "0");
            rows.add(row);
        }
        return Reply.page(rows, Math.max(request.getInt("P_CURRENT", 1), 1), request.getInt("P_PAGESIZE", 15));
    }

    /** A message with the user's SFYD and, for a PDF one, its file in FJXX (served by link). */
    private Object message(Request request) throws Exception {
        Store store = request.store();
        Map<String, Object> message = store.find("PARTY_MESSAGE", "XH", request.get("xh"));
        if (message == null) {
            return Reply.fail("消息不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>(message);
        data.put("SFYD", read(store, request.get("xh"), request.get("yhid")) ? "1" : "0");
        List<Map<String, Object>> files = new ArrayList<>();
        File file = new File(Backend.DATA_DIR, "files/" + Store.text(message.get("WJ")));
        if (!Store.text(message.get("WJ")).isEmpty() && file.isFile()) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("XH", message.get("XH"));
            entry.put("NAME", file.getName());
            entry.put("LINK", request.link(store.saveFile(file.getName(), Files.readAllBytes(file.toPath()))));
            files.add(entry);
        }
        data.put("FJXX", files);
        return Reply.ok(data);
    }

    /** Marks the message XXXH read by the user. */
    private Object markRead(Request request) {
        Store store = request.store();
        if (!read(store, request.get("XXXH"), request.get("yhid"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("XXXH", request.get("XXXH"));
            row.put("YHID", request.get("yhid"));
            row.put("YDSJ", Records.now());
            store.insert("PARTY_MESSAGE_READ", row);
        }
        return Reply.ok(null);
    }

    /** A page of the comments of message XXXH, newest first. */
    private Object comments(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>(request.store().where("PARTY_COMMENT", "XXXH", request.get("XXXH")));
        rows.sort(Comparator.comparing((Map<String, Object> row) -> Store.text(row.get("CJSJ"))).reversed());
        return Reply.page(rows, Math.max(request.getInt("P_CURRENT", 1), 1), request.getInt("P_PAGESIZE", 15));
    }

    /** Stores the comment sent as `data` {XXXH, XH, PLNR, YHID} with the writer's name and the time. */
    private Object comment(Request request) {
        Map<String, Object> row = Records.json(request.get("data"));
        if (Store.text(row.get("PLNR")).isEmpty() || request.store().find("PARTY_MESSAGE", "XH", Store.text(row.get("XXXH"))) == null) {
            return Reply.fail("评论失败");
        }
        Map<String, Object> user = request.store().find("USER", "YHID", Store.text(row.get("YHID")));
        row.put("XM", user == null ? "" : user.get("YHM"));
        row.put("CJSJ", Records.now());
        request.store().insert("PARTY_COMMENT", row);
        return Reply.ok(row.get("XH"));
    }

    /** A page of the users (name holding KEY) with whether they read message xxxh. */
    private Object readers(Request request) {
        Store store = request.store();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> user : store.where("USER")) {
            if (!Store.text(user.get("YHM")).contains(request.get("KEY"))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ROWNUMBER", rows.size() + 1);
            row.put("XH", user.get("YHID"));
            row.put("XM", user.get("YHM"));
            row.put("SJHM", user.get("YHSJH"));
            row.put("SFYD", read(store, request.get("xxxh"), Store.text(user.get("YHID"))) ? "1" : "0");
            row.put("JCZ", user.get("JCZ"));
            row.put("LC", user.get("LC"));
            rows.add(row);
        }
        return Reply.page(rows, Math.max(request.getInt("P_CURRENT", 1), 1), request.getInt("P_PAGESIZE", 15));
    }

    private static boolean read(Store store, String messageId, String userId) {
        return !store.where("PARTY_MESSAGE_READ", "XXXH", messageId == null || messageId.isEmpty() ? "-" : messageId,
                "YHID", userId == null || userId.isEmpty() ? "-" : userId).isEmpty();
    }
}
