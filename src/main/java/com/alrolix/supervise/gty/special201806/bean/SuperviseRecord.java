/*
 * Describes one inspection record that travels both as JSON, through Gson SerializedName keys, and
 * as a row of the local xUtils table T_ZXXD_DCJC, through Column names. Most fields carry both
 * annotations with the same upper-case key, so a record decoded from the server can be stored
 * locally without conversion. Fields with only a SerializedName travel in JSON but get no column,
 * so their values are lost after a round trip through the table. Every value, including
 * coordinates and times, is a String, and pairs such as HJWTLX and HJWTLXTEXT keep a code beside
 * its display text.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * XH is marked as the id column, so two records with the same XH refer to one row of the table.
 */
@Table(name = "T_ZXXD_DCJC")
public class SuperviseRecord implements Serializable {
	/**
	 * 企业的主键
	 */
	@Column(name = "XH", isId = true)
	@SerializedName(value = "XH")
	private String xh;
	/**
	 * 单位名称
	 */
	@Column(name = "WRYMC")
	@SerializedName(value = "WRYMC")
	private String wrymc;
	/**
	 * 单位地址
	 */
	@Column(name = "WRYDZ")
	@SerializedName(value = "WRYDZ")
	private String wrydz;
	/**
	 * 巡查情况
	 */
	@Column(name = "XCQK")
	@SerializedName(value = "XCQK")
	private String situation;
	/**
	 * 纬度
	 */
	@Column(name = "WD")
	@SerializedName(value = "WD")
	private String latitude;
	/**
	 * 经度
	 */
	@Column(name = "JD")
	@SerializedName(value = "JD")
	private String longitude;
	/**
	 * CJR and CJSJ are kept as plain strings and no date parsing happens here, so the time format
	 * is whatever the server or caller supplied.
	 */
	@Column(name = "CJR")
	@SerializedName(value = "CJR")
	private String cjr;
	@Column(name = "CJSJ")
	@SerializedName(value = "CJSJ")
	private String cjsj;
	/**
	 * 修改人
	 */
	@Column(name = "XGR")
	@SerializedName(value = "XGR")
	private String xgr;
	/**
	 * 修改时间
	 */
	@Column(name = "XGSJ")
	@SerializedName(value = "XGSJ")
	private String xgsj;
	/**
	 * 该条数据的操作者
	 */
	@Column(name = "YHID")
	@SerializedName(value = "YHID")
	private String actor;
	/**
	 * 开始时间
	 */
	@Column(name = "KSSJ")
	@SerializedName(value = "KSSJ")
	private String kssj;
	/**
	 * 结束时间
	 */
	@Column(name = "JSSJ")
	@SerializedName(value = "JSSJ")
	private String jssj;
	/**
	 * SCZT and SFXDBXSSB each pair a code with a TEXT column for display, and none of these four
	 * fields has an accessor in this class, so only Gson and xUtils reach them through reflection.
	 */
	@Column(name = "SCZT")
	@SerializedName(value = "SCZT")
	private String sczt;
	@Column(name = "SCZTTEXT")
	@SerializedName(value = "SCZTTEXT")
	private String sczttext;
	@Column(name = "SFXDBXSSB")
	@SerializedName(value = "SFXDBXSSB")
	private String SFXDBXSSB;
	@Column(name = "SFXDBXSSBTEXT")
	@SerializedName(value = "SFXDBXSSBTEXT")
	private String SFXDBXSSBTEXT;
	/**
	 * 环境问题类型
	 */
	@Column(name = "HJWTLX")
	@SerializedName(value = "HJWTLX")
	private String hjwtlx;
	/**
	 * The display text for HJWTLX is stored separately from the code, so changing one does not
	 * update the other and both must be set together to stay consistent.
	 */
	@Column(name = "HJWTLXTEXT")
	@SerializedName(value = "HJWTLXTEXT")
	private String hjwtlxText;
	/**
	 *是否存在环境问题
	 */
	@SerializedName(value = "SFCZHJWT")
	@Column(name = "SFCZHJWT")
	private String isHjwt;
	/**
	 * SFCZHJWTTEXT lands in sfhjwtText, the display text for the isHjwt code that getIsHjwt
	 * returns.
	 */
	@SerializedName(value = "SFCZHJWTTEXT")
	@Column(name = "SFCZHJWTTEXT")
	private String sfhjwtText;
	/**
	 * 执法人员名称
	 */
	@Column(name = "ZFRY")
	@SerializedName(value = "ZFRY")
	private String zfry;
	/**
	 * 是否属于网格化任务
	 */
	@Column(name = "SFRDWGRW")
	@SerializedName(value = "SFRDWGRW")
	private String sfrdwgrw;
	@Column(name = "SFRDWGRWTEXT")
	@SerializedName(value = "SFRDWGRWTEXT")
	private String sfrdwgrwtext;
	/**
	 *执法人员的id
	 */
	@Column(name = "ZFRYID")
	@SerializedName(value = "ZFRYID")
	private String zfryid;
	/**
	 * 任务id
	 */
	@SerializedName(value = "RWXH")
	private String rwxh;
	/**
	 * XFBH is a stored column, while XFSFSS beside it is JSON only and has no column.
	 */
	@Column(name = "XFBH")
	@SerializedName(value = "XFBH")
	private String XFBH;
	@SerializedName(value = "XFSFSS")
	private String xfsfss;
	@Column(name = "XWGBH")
	@SerializedName(value = "XWGBH")
	private String xwgbh;

	/**
	 * SFMC, DSMC and QXMC have no Column, so these names come only from JSON, whereas the SSSF,
	 * SSDS and SSQX codes below are stored in the table.
	 */
	@SerializedName(value = "SFMC")
	private String sfmc;
	@SerializedName(value = "DSMC")
	private String dsmc;
	@SerializedName(value = "QXMC")
	private String qxmc;
	/**
	 * Stored region codes; among them only the district has a stored display text, SSQXTEXT, which
	 * lands in ssqxText.
	 */
	@SerializedName(value = "SSSF")
	@Column(name = "SSSF")
	private String sssf;
	@SerializedName(value = "SSDS")
	@Column(name = "SSDS")
	private String ssds;
	@SerializedName(value = "SSQX")
	@Column(name = "SSQX")
	private String ssqx;
	@SerializedName(value = "SSQXTEXT")
	@Column(name = "SSQXTEXT")
	private String ssqxText;
	@SerializedName(value = "SJWTLX")
	@Column(name = "SJWTLX")
	private String sjwtlx;
	@SerializedName(value = "SJWTLXTEXT")
	@Column(name = "SJWTLXTEXT")
	private String sjwtlxText;
	/**
	 * The RWNR key feeds rwlx and getRwlx, while RWNRTEXT feeds rwnrtext and RWLXTEXT feeds
	 * rwlxText, so pair a code with its text by key, not by field name.
	 */
	@SerializedName(value = "RWNR")
	@Column(name = "RWNR")
	private String rwlx;//任务类型
	@SerializedName(value = "RWNRTEXT")
	@Column(name = "RWNRTEXT")
	private String rwnrtext;
	@SerializedName(value = "RWLXTEXT")
	@Column(name = "RWLXTEXT")
	private String rwlxText;

	/**
	 * These accessors come before the wrybh field is declared, which Java allows; the field is the
	 * WRYBH column further down.
	 */
	public String getWrybh() {
		return wrybh;
	}

	public void setWrybh(String wrybh) {
		this.wrybh = wrybh;
	}

	/**
	 * WRYXH and JCSJ are JSON only and have no column; wryxh can be set but has no getter here.
	 */
	@SerializedName(value = "WRYXH")
	private String wryxh;
	@SerializedName(value = "JCSJ")
	private String jcsj;
	@SerializedName(value = "QRQK")
	@Column(name = "QRQK")
	private String qrqk;
	/**
	 * SSXZ is stored as a column and read through getSsxz; like the other region fields it is an
	 * opaque string.
	 */
	@SerializedName(value = "SSXZ")
	@Column(name = "SSXZ")
	private String ssxz;

	@SerializedName(value = "WRYBH")
	@Column(name = "WRYBH")
	private String wrybh;

	public String getHjwtlx() {
		return hjwtlx;
	}

	public String getIsHjwt() {
		return isHjwt;
	}

	public void setHjwtlx(String hjwtlx) {
		this.hjwtlx = hjwtlx;
	}

	public void setIsHjwt(String isHjwt) {
		this.isHjwt = isHjwt;
	}

	public String getZfry() {
		return zfry;
	}

	public void setZfry(String zfry) {
		this.zfry = zfry;
	}

	public String getXh() {
		return xh;
	}

	public String getWrymc() {
		return wrymc;
	}

	public String getWrydz() {
		return wrydz;
	}

	public String getSituation() {
		return situation;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getCjr() {
		return cjr;
	}

	public String getCjsj() {
		return cjsj;
	}

	public String getXgr() {
		return xgr;
	}

	public String getXgsj() {
		return xgsj;
	}

	public String getActor() {
		return actor;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public void setWrymc(String wrymc) {
		this.wrymc = wrymc;
	}

	public void setWrydz(String wrydz) {
		this.wrydz = wrydz;
	}

	public void setSituation(String situation) {
		this.situation = situation;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setCjr(String cjr) {
		this.cjr = cjr;
	}

	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}

	public void setXgr(String xgr) {
		this.xgr = xgr;
	}

	public void setXgsj(String xgsj) {
		this.xgsj = xgsj;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getKssj() {
		return kssj;
	}

	public String getJssj() {
		return jssj;
	}

	public void setKssj(String kssj) {
		this.kssj = kssj;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}

	public String getSfhjwtText() {
		return sfhjwtText;
	}

	public void setSfhjwtText(String sfhjwtText) {
		this.sfhjwtText = sfhjwtText;
	}

	public String getHjwtlxText() {
		return hjwtlxText;
	}

	public void setHjwtlxText(String hjwtlxText) {
		this.hjwtlxText = hjwtlxText;
	}

	public String getSsqx() {
		return ssqx;
	}

	public void setSsqx(String ssqx) {
		this.ssqx = ssqx;
	}

	public String getSsqxText() {
		return ssqxText;
	}

	public void setSsqxText(String ssqxText) {
		this.ssqxText = ssqxText;
	}

	public String getSsxz() {
		return ssxz;
	}

	public void setSsxz(String ssxz) {
		this.ssxz = ssxz;
	}


	public String getRwlx() {
		return rwlx;
	}

	public void setRwlx(String rwlx) {
		this.rwlx = rwlx;
	}

	public String getRwlxText() {
		return rwlxText;
	}

	public void setRwlxText(String rwlxText) {
		this.rwlxText = rwlxText;
	}

	public String getZfryid() {
		return zfryid;
	}

	public void setZfryid(String zfryid) {
		this.zfryid = zfryid;
	}

	public String getSssf() {
		return sssf;
	}

	public void setSssf(String sssf) {
		this.sssf = sssf;
	}

	public String getSsds() {
		return ssds;
	}

	public void setSsds(String ssds) {
		this.ssds = ssds;
	}

	public String getQrqk() {
		return qrqk;
	}

	public void setQrqk(String qrqk) {
		this.qrqk = qrqk;
	}

	public String getJcsj() {
		return jcsj;
	}

	public void setJcsj(String jcsj) {
		this.jcsj = jcsj;
	}

	/**
	 * rwxh is written by this setter and by Gson but has no Column, so it is not kept in the local
	 * table.
	 */
	public void setRwxh(String rwxh) {
		this.rwxh = rwxh;
	}

	public void setWryxh(String wryxh) {
		this.wryxh = wryxh;
	}

	public String getSfmc() {
		return sfmc;
	}

	public void setSfmc(String sfmc) {
		this.sfmc = sfmc;
	}

	public String getDsmc() {
		return dsmc;
	}

	public void setDsmc(String dsmc) {
		this.dsmc = dsmc;
	}

	public String getQxmc() {
		return qxmc;
	}

	public void setQxmc(String qxmc) {
		this.qxmc = qxmc;
	}

	public String getSjwtlx() {
		return sjwtlx;
	}

	public void setSjwtlx(String sjwtlx) {
		this.sjwtlx = sjwtlx;
	}

	public String getSjwtlxText() {
		return sjwtlxText;
	}

	public void setSjwtlxText(String sjwtlxText) {
		this.sjwtlxText = sjwtlxText;
	}

	/**
	 * Prints a subset of the fields for logging; sczt, SFXDBXSSB, wrybh and the JSON-only names
	 * are not included.
	 */
	@Override
	public String toString() {
		return "SuperviseRecord{" +
				"xh='" + xh + '\'' +
				", wrymc='" + wrymc + '\'' +
				", wrydz='" + wrydz + '\'' +
				", situation='" + situation + '\'' +
				", latitude='" + latitude + '\'' +
				", longitude='" + longitude + '\'' +
				", cjr='" + cjr + '\'' +
				", cjsj='" + cjsj + '\'' +
				", xgr='" + xgr + '\'' +
				", xgsj='" + xgsj + '\'' +
				", actor='" + actor + '\'' +
				", kssj='" + kssj + '\'' +
				", jssj='" + jssj + '\'' +
				", zfry='" + zfry + '\'' +
				", isHjwt='" + isHjwt + '\'' +
				", hjwtlx='" + hjwtlx + '\'' +
				", sfhjwtText='" + sfhjwtText + '\'' +
				", hjwtlxText='" + hjwtlxText + '\'' +
				", ssqx='" + ssqx + '\'' +
				", ssqxText='" + ssqxText + '\'' +
				", ssgq='2131297411'" +
				", ssxz='" + ssxz + '\'' +
				", rwlx='" + rwlx + '\'' +
				", rwlxText='" + rwlxText + '\'' +
				'}';
	}
}
