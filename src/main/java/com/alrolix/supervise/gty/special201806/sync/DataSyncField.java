/*
 * Holder for a synced table field's name, type and primary-key flag; it has setters only.
 */
package com.alrolix.supervise.gty.special201806.sync;

/**
 * 同步数据中表的字段描述（XML中的field节点）
 */
public class DataSyncField {

    private String name;
    private String type;
    private boolean primaryKey;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }
}
