/*
 * Describes one area, stored in table DIM_AREA under its area code and filled by Gson from keys
 * such as "AREA_CODE" and "AREA_PARENT". Areas form a tree through parentCode, which holds the
 * code of the parent row. Only fields with @Column are table columns. id, areaShortName, leaf,
 * isMunicipality and isSpecial live only in memory and, lacking @SerializedName, are read by Gson
 * under their field names.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;
import com.fenrito.android.platform.db.DbHelper;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

@Table(name = "DIM_AREA")
public class DimArea implements Serializable {
    @Column(name = "CJSJ")
    private String cjsj;

    @Column(name = "PARENT_NAME")
    private String parentName;

    @Column(name = "XGSJ")
    private String xgsj;

    @Column(name = "SFYX")
    @SerializedName("SFYX")
    private String sfyx;

    @Column(name = "PXM")
    @SerializedName("PXM")
    private String pxm;

    /**
     * Integer rather than int, so a record with no level keeps null instead of 0.
     */
    @Column(name = "AREA_LEVEL")
    @SerializedName("AREA_LEVEL")
    private Integer level;

    private Integer id;// id
    private String areaShortName;// 简称
    private boolean leaf;// 是否为叶子节点
    private boolean isMunicipality;// 是否为直辖市
    private boolean isSpecial;// 是否为特别行政区
    @Column(name = "AREA_ALIAS")
    @SerializedName("AREA_ALIAS") // 区域简称
    private String areaAlias;
    /**
     * Primary key; isLeaf finds children by comparing their AREA_PARENT with this value.
     */
    @Column(isId = true, name = "AREA_CODE")
    @SerializedName("AREA_CODE") // 区域代码
    private String areaCode;
    @Column(name = "AREA_NAME")
    @SerializedName("AREA_NAME") // 区域名称
    private String areaName;
    @Column(name = "AREA_PARENT")
    @SerializedName("AREA_PARENT") // 上级区域代码
    private String parentCode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAreaShortName() {
        return areaShortName;
    }

    public void setAreaShortName(String areaShortName) {
        this.areaShortName = areaShortName;
    }

    /**
     * Ignores the leaf field and queries DIM_AREA through DbHelper's DAO for the first row whose
     * AREA_PARENT equals this areaCode. For example, code "A1" with any row whose parent is "A1"
     * gives false, and no such row gives true. A DbException yields false. Each call runs a query
     * rather than reading a stored value.
     */
    public boolean isLeaf() {
        try {
            return DbHelper.getDao().selector(DimArea.class).where("AREA_PARENT", "=", areaCode).findFirst() == null;
        } catch (DbException e) {
            return false;
        }
    }

    /**
     * Only sets the in-memory field, which toString prints and isLeaf does not read.
     */
    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public boolean isMunicipality() {
        return isMunicipality;
    }

    public void setMunicipality(boolean municipality) {
        isMunicipality = municipality;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaAlias() {
        return areaAlias;
    }

    public void setAreaAlias(String areaAlias) {
        this.areaAlias = areaAlias;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getXgsj() {
        return xgsj;
    }

    public void setXgsj(String xgsj) {
        this.xgsj = xgsj;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getSfyx() {
        return sfyx;
    }

    public void setSfyx(String sfyx) {
        this.sfyx = sfyx;
    }

    /**
     * Labels the output "AreaInfo" and includes the unstored fields, printing leaf as last set,
     * not as isLeaf would compute it.
     */
    @Override
    public String toString() {
        return "AreaInfo{" +
                "id=" + id +
                ", areaShortName='" + areaShortName + '\'' +
                ", leaf=" + leaf +
                ", isMunicipality=" + isMunicipality +
                ", isSpecial=" + isSpecial +
                ", areaCode='" + areaCode + '\'' +
                ", areaName='" + areaName + '\'' +
                ", areaAlias='" + areaAlias + '\'' +
                ", level=" + level +
                ", parentCode='" + parentCode + '\'' +
                ", parentName='" + parentName + '\'' +
                ", sfyx='" + sfyx + '\'' +
                ", cjsj='" + cjsj + '\'' +
                ", xgsj='" + xgsj + '\'' +
                '}';
    }
}
