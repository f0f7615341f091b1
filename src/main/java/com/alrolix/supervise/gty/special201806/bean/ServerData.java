package com.alrolix.supervise.gty.special201806.bean;

import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用过的服务地址，以地址为主键；再次保存同一地址时更新其时间
 */
@Table(name = "T_SERVER_DATA")
public class ServerData {

    @Column(name = "URL", isId = true)
    private String url;

    /**
     * 最近一次保存的时间
     */
    @Column(name = "TIME")
    private Date time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
