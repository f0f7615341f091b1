/*
 * Backend stand-in (see Backend): the services of the start of the app: login (the password comes
 * RSA-encrypted with the app's key R.string.service_proguard_public; this key pair is the stand-in's
 * own), password change, the home page's air quality and counts, the special-task counts, code-table
 * sync and position reports. Data: USER, AQI, TASK, MESSAGE and the code and area tables.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

class BaseModule implements Backend.Module {

    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAMW2W/V1rIM+7HGhog0UNaFgLTdLNYjXViJN"
            + "iEjIOd6gYM0zIV+khSpPaTsvHRFtB2UDR1diBXuGrlmSvMXSqisBpLBFdwP7yBm+CBTpgmqqk909kQDnT1RC7/FnRdbG7qetLdnj0A41A74J"
            + "Lup51bXS8l5sHaFbKVDUySHxzoYNAgMBAAECgYBHYjYFg70LjfZ0eHU336oVX9IzepYTmBvjOrcQACrUtHb+340XKSFjS1SlJ7eJCSJ4WByz"
            + "8hIkrVXZxV8e1ZbWWRMrYSDzo/Op1H7123ZsM8LPjTLp4GA9It2PhmdyA2k3E81ALiwpjNbzm3NcTqFTX5UIf7/MaDt+pLbXYqjNwQJBAPbd"
            + "bVmo6nQ00jxC+l96nd83jlqhCWL4H9UdhCyTR+bp6myr0JOoAnSVlcPeXchPwOKPsK4FSYnn1+YmB+u5ockCQQDNB04gXEDmrqHYGOdydq1U"
            + "pKbSz92wVGAgPfEoL7rVmOlW4M+yeeJTWOzvUIJJH6Fc6uk9IQSpduMmtPk/WwQlAkEAgaZLDsKi14MCQvneKpToIto3nitjFaJAfZmx2ANF"
            + "yOVi483cjh+3omkJLcQ0NsaEA7j5TnuiYpXrkoi4sjlc2QJAehDBWM7T7QNHZArfsOwrIdutXpFXISX63PdD3nMcPxL8yTarMU0TjB/DYG+E"
            + "QdjNDy7kkfpYdjRL5L2WLzwW6QJAJH9YBbud88P/JO6QCsbDJD4OkbQpNIpfCNihVI9cmRE2Mx7FJykRQArAoxiOMYFSUAHa9VBJ+uWFx4Aj"
            + "cVqwzw==";

    /** The special-task count keys of GET_ZX_HOME_DATA and the task types they count. */
    private static final String[][] ZX_COUNTS = {{"SLW_NUM", "SLW"}, {"ZWRYJ_NUM", "ZWRYJ"}, {"GYLY_NUM", "GYLY"},
            {"MGQ_NUM", "MGQ"}, {"MGD_NUM", "MGD"}, {"VOCS_NUM", "VOCS"}, {"GL_NUM", "GL"}, {"ZWRTZ_NUM", "ZWRJG"}};

    /** A task's state once it is checked; every other state counts as open. */
    static final String DONE = "已检查";

    @Override
    public void register(Backend backend) {
        backend.on("LOGIN_ZX_NEW", this::login);
        backend.on("MODIFY_USER_PASSWORD_NEW", this::modifyPassword);
        backend.on("GET_HOME_DATA_ZX_NEW", this::homeData);
        backend.on("GET_ZX_HOME_DATA", this::zxHomeData);
        backend.on("DATASYNC_REQUEST", this::syncTable);
        backend.on("SUBMIT_POSITION", this::submitPosition);
    }

    private Object login(Request request) throws Exception {
        Map<String, Object> user = request.store().find("USER", "YHSJH", request.get("phoneCode"));
        if (user == null || !Store.text(user.get("YHMM")).equals(decrypt(request.get("pwd")))) {
            return Reply.fail("手机号或密码错误");
        }
        return Reply.ok(user);
    }

    private static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Object modifyPassword(Request request) {
        Map<String, Object> user = request.store().find("USER", "YHID", request.get("yhid"));
        if (user == null || !Store.text(user.get("YHMM")).equals(request.get("oldPass"))) {
            return Reply.fail("原密码错误");
        }
        user.put("YHMM", request.get("newPass"));
        return Reply.ok(null);
    }

    /** The air quality of the city asked for, and the user's counts: open tasks, open 核查 tasks, unread messages. */
    private Object homeData(Request request) {
        Store store = request.store();
        String userId = request.get("yhid");
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> air = store.find("AQI", "city_name", request.get("city"));
        if (air != null) {
            data.put("air", air);
        }
        Map<String, Object> statistic = new LinkedHashMap<>();
        statistic.put("RW_NUM", String.valueOf(openTasks(store, userId, "")));
        statistic.put("HC_NUM", String.valueOf(openTasks(store, userId, "HC")));
        int unread = 0;
        for (Map<String, Object> message : store.where("MESSAGE", "YHID", userId)) {
            unread += "1".equals(message.get("SFYD")) ? 0 : 1;
        }
        statistic.put("XX_NUM", String.valueOf(unread));
        data.put("statistic", statistic);
        return Reply.ok(data);
    }

    private Object zxHomeData(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String[] count : ZX_COUNTS) {
            data.put(count[0], String.valueOf(openTasks(request.store(), request.get("yhid"), count[1])));
        }
        return Reply.ok(data);
    }

    private static int openTasks(Store store, String userId, String type) {
        int open = 0;
        for (Map<String, Object> task : store.where("TASK", "YHID", userId, "TYPE", type)) {
            open += DONE.equals(task.get("STATE")) ? 0 : 1;
        }
        return open;
    }

    private Object syncTable(Request request) {
        return syncXml(request.store(), request.get("tableName"));
    }

    /** A table in the XML that the app's SyncXmlParser reads. */
    static Object syncXml(Store store, String table) {
        List<Map<String, Object>> rows = store.where(table);
        Set<String> fields = new LinkedHashSet<>();
        for (Map<String, Object> row : rows) {
            fields.addAll(row.keySet());
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sync>\n<response-time>")
                .append(System.currentTimeMillis()).append("</response-time>\n<table>").append(escape(table))
                .append("</table>\n<fields>\n");
        for (String field : fields) {
            xml.append("<field name=\"").append(escape(field)).append("\" type=\"string\"/>\n");
        }
        xml.append("</fields>\n<data>\n");
        for (Map<String, Object> row : rows) {
            xml.append("<data-item>");
            for (Map.Entry<String, Object> entry : row.entrySet()) {
                xml.append("<data-field field=\"").append(escape(entry.getKey())).append("\">")
                        .append(escape(Store.text(entry.getValue()))).append("</data-field>");
            }
            xml.append("</data-item>\n");
        }
        return Reply.text("text/xml;charset=utf-8", xml.append("</data>\n</sync>\n").toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Object submitPosition(Request request) {
        Map<String, Object> position = new LinkedHashMap<>();
        for (String key : new String[]{"yhid", "JD", "WD", "SCSJ"}) {
            position.put(key, request.get(key));
        }
        request.store().insert("POSITION", position);
        return Reply.ok(null);
    }
}
