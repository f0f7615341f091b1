package com.alrolix.supervise.gty.special201806.message;

/**
 * One row of the message list. Gson fills the fields by their JSON keys: key (the message XH),
 * title, date, FBLX (publish type, "PDF" for a PDF message) and SFYD ("1" once read).
 */
public class PushItem {

    public String key;
    public String title;
    public String date;
    private String FBLX;
    private String SFYD;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFBLX() {
        return FBLX;
    }

    public String getSFYD() {
        return SFYD;
    }
}
