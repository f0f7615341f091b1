/*
 * Plain in-memory holder for five values set together through the constructor. It has no table or
 * JSON annotations, so instances are built in code rather than loaded or parsed.
 */
package com.alrolix.supervise.gty.special201806.bean;

public class ZbBean {
    private int id;
    private String gx;
    private String zb;
    private String gxBh;
    private String zbBh;

    /**
     * Stores every argument exactly as given, with no null or format checks. The setters let
     * single values change later.
     */
    public ZbBean(int id, String gx, String zb, String gxBh, String zbBh) {
        this.id = id;
        this.gx = gx;
        this.zb = zb;
        this.gxBh = gxBh;
        this.zbBh = zbBh;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGx() {
        return gx;
    }

    public void setGx(String gx) {
        this.gx = gx;
    }

    public String getZb() {
        return zb;
    }

    public void setZb(String zb) {
        this.zb = zb;
    }

    public String getGxBh() {
        return gxBh;
    }

    public void setGxBh(String gxBh) {
        this.gxBh = gxBh;
    }

    public String getZbBh() {
        return zbBh;
    }

    public void setZbBh(String zbBh) {
        this.zbBh = zbBh;
    }
}
