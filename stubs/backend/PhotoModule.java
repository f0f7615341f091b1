/*
 * Backend stand-in (see Backend): the services that every form uses on a stored photo (table PHOTO, see
 * Records): delete it, rename it.
 */
package backend;

import java.util.Map;

class PhotoModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
        backend.on("DELETE_PIC_ZX_NEW", this::delete);
        backend.on("RENAME_PIC_ZXXD_LJFS", this::rename);
    }

    private Object delete(Request request) {
        Map<String, Object> photo = request.store().find("PHOTO", "XH", request.get("xh"));
        if (photo == null) {
            return Reply.fail("附件不存在");
        }
        request.store().table("PHOTO").remove(photo);
        return Reply.ok(photo.get("XH"));
    }

    /** Gives the photo of xh the name; the reply's newLink is its link, which ends in that name (with the old suffix). */
    private Object rename(Request request) {
        Map<String, Object> photo = request.store().find("PHOTO", "XH", request.get("xh"));
        if (photo == null) {
            return Reply.fail("附件不存在");
        }
        String old = Store.text(photo.get("NAME"));
        String name = request.get("name");
        String suffix = !name.contains(".") && old.contains(".") ? old.substring(old.lastIndexOf('.')) : "";
        String link = Store.text(photo.get("LINK"));
        String stored = link.substring(link.contains("/files/") ? link.indexOf("/files/") + 7 : 0).split("/")[0];
        photo.put("NAME", name);
        photo.put("LINK", request.link(stored + "/" + name + suffix));
        Map<String, Object> reply = Reply.ok(photo);
        reply.put("newLink", photo.get("LINK"));
        return reply;
    }
}
