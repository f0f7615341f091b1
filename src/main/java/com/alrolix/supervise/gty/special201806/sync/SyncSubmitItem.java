/*
 * xUtils table entity for the T_SUBMIT_ITEMS queue. Each row points at local data by class name
 * and key text, or at a file by path. It also carries a submited flag and the columns cjr, cjsj,
 * xgr and xgsj.
 */
package com.alrolix.supervise.gty.special201806.sync;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.Date;

/**
 * 待提交数据队列中的一项：一条本地数据（实体类名+主键值）或一个文件（"file"+路径）
 */
@Table(name = "T_SUBMIT_ITEMS")
public class SyncSubmitItem {

    /**
     * isId marks id as the table's primary key column.
     */
    @Column(name = "id", isId = true)
    private int id;

    /**
     * 实体类的完整类名，文件为"file"
     */
    @Column(name = "tab_name")
    private String table;

    /**
     * 主键值的文本，文件为其路径
     */
    @Column(name = "pk_value")
    private String pkValue;

    /**
     * submited, cjr, cjsj, xgr and xgsj have setters only, so code that holds this object cannot
     * read them back through it.
     */
    @Column(name = "submited")
    private boolean submited;

    @Column(name = "cjr")
    private String cjr;

    @Column(name = "cjsj")
    private Date cjsj;

    @Column(name = "xgr")
    private String xgr;

    @Column(name = "xgsj")
    private Date xgsj;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getPkValue() {
        return pkValue;
    }

    public void setPkValue(String pkValue) {
        this.pkValue = pkValue;
    }

    public void setSubmited(boolean submited) {
        this.submited = submited;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public void setCjsj(Date cjsj) {
        this.cjsj = cjsj;
    }

    public void setXgr(String xgr) {
        this.xgr = xgr;
    }

    public void setXgsj(Date xgsj) {
        this.xgsj = xgsj;
    }
}
