/*
 * Backend stand-in (see Backend): the services of the law manual (Handbook tree, search, file download).
 * Data: T_ZFPT_HBSC (data/manual.json); the file of a row lies in data/files as XH + WJHZM.
 * The app searches the manual in its local table, so SEARCH_MANUAL_DATA is not served.
 */
package backend;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

class ManualModule implements Backend.Module {

    static final String TABLE = "T_ZFPT_HBSC";

    @Override
    public void register(Backend backend) {
        backend.on("QUERY_MANUAL_DATA", this::queryManual);
        backend.on("DOWNLOAD_MANUAL_FILE", this::downloadFile);
    }

    /** The whole manual table in the sync XML that the app's SyncXmlParser reads (as DATASYNC_REQUEST). */
    private Object queryManual(Request request) {
        return BaseModule.syncXml(request.store(), TABLE);
    }

    /** The bytes of the file whose XH is fileId (the app saves the body as the file). */
    private Object downloadFile(Request request) throws Exception {
        Map<String, Object> row = request.store().find(TABLE, "XH", request.get("fileId"));
        File file = row == null || !"1".equals(row.get("SFWJ")) ? null
                : new File(Backend.DATA_DIR, "files/" + Store.text(row.get("XH")) + Store.text(row.get("WJHZM")));
        if (file == null || !file.isFile()) {
            return Reply.fail("文件不存在");
        }
        return new Reply.Raw("application/octet-stream", Files.readAllBytes(file.toPath()));
    }
}
