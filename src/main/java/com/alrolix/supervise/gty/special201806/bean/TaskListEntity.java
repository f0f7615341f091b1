/*
 * Holds one task-list row that Gson decodes from JSON keys such as XH and WRYMC. It has getters
 * only, so instances are filled by reflection and only read afterwards. It carries no Column
 * annotations and is not stored in a local table.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

public class TaskListEntity {

	@SerializedName("XH")
	private String xh;
	@SerializedName("WRYMC")
	private String wrymc;
	@SerializedName("WRYBH")
	private String wrybh;
	@SerializedName("WRYDZ")
	private String wrydz;
	@SerializedName("SFDJC")
	private String sfdjc;
	/**
	 * DISTANCE arrives as a String, so sorting or comparing rows by distance needs a numeric
	 * parse; in plain string order "10" comes before "9".
	 */
	@SerializedName("DISTANCE")
	private String distance;
	@SerializedName("SFRW")
	private String sfrw;
	@SerializedName("RWMC")
	private String rwmc;
	@SerializedName("RWKSSJ")
	private String rwkssj;
	@SerializedName("RWJSSJ")
	private String rwjssj;
	@SerializedName("JCSJ")
	private String jcsj;
	@SerializedName("RWXH")
	private String rwxh;
	@SerializedName("RWNR")
	private String rwnr;
	@SerializedName("JCZ")
	private String jcz;
	@SerializedName("SFBMD")
	private String sfbmd;

	public String getXh() {
		return xh;
	}

	public String getWrybh() {
		return wrybh;
	}

	public String getWrymc() {
		return wrymc;
	}

	public String getWrydz() {
		return wrydz;
	}

	public String getSfdjc() {
		return sfdjc;
	}

	public String getDistance() {
		return distance;
	}

	public String getSfrw() {
		return sfrw;
	}

	public String getRwmc() {
		return rwmc;
	}

	public String getRwkssj() {
		return rwkssj;
	}

	public String getRwjssj() {
		return rwjssj;
	}

	public String getJcsj() {
		return jcsj;
	}

	public String getRwxh() {
		return rwxh;
	}

	public String getRwnr() {
		return rwnr;
	}

	public String getJcz() {
		return jcz;
	}

	public String getSfbmd() {
		return sfbmd;
	}
}
