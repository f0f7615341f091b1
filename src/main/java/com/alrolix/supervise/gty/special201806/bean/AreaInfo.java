package com.alrolix.supervise.gty.special201806.bean;

import com.fenrito.android.platform.db.DbHelper;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

/**
 * 行政区划，表 T_ZFPT_AREAINFO_DQQHDC 的行（由公共代码同步下载），以 areaCode（AREA_CODE）为主键；
 * parentCode 为上级区划的 areaCode
 */
@Table(name = "T_ZFPT_AREAINFO_DQQHDC")
public class AreaInfo {

    @Column(name = "AREA_CODE", isId = true)
    private String areaCode;

    @Column(name = "AREA_NAME")
    private String areaName;

    @Column(name = "AREA_PARENT")
    private String parentCode;

    /**
     * 级别：1 省，2 市，3 区县
     */
    @Column(name = "AREA_LEVEL")
    private int level;

    /**
     * 是否有效，"1"有效
     */
    @Column(name = "SFYX")
    private String sfyx;

    /**
     * 上级区划的名称（utils/RegionHelper 读取）
     */
    @Column(name = "PARENT_NAME")
    private String parentName;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getLevel() {
        return level;
    }

    /**
     * 查询本表：没有以本区划为上级的行时为叶子节点；查询出错时为 false
     */
    public boolean isLeaf() {
        try {
            return DbHelper.getDao().selector(AreaInfo.class).where("AREA_PARENT", "=", areaCode).findFirst() == null;
        } catch (DbException e) {
            return false;
        }
    }
}
