/*
 * Maps a timed record to the local xUtils table T_TIMER_RECORD and to JSON, with XH as the id
 * column and start and end kept as Date values.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "T_TIMER_RECORD")
public class TimeRecord {
	@Column(name = "XH", isId = true)
	@SerializedName(value = "XH")
	private String id;
	/**
	 * Gson converts these dates with the date format of the Gson instance doing the work, so the
	 * JSON must use a format that instance accepts.
	 */
	@Column(name = "START_TIME")
	@SerializedName(value = "START_TIME")
	private Date start;
	@Column(name = "END_TIME")
	@SerializedName(value = "END_TIME")
	private Date end;
	@Column(name = "INSPECTOR")
	@SerializedName(value = "INSPECTOR")
	private String inspector;
	/**
	 * A primitive flag defaults to false, so a record with no IS_FINISH value reads as not
	 * finished.
	 */
	@Column(name = "IS_FINISH")
	@SerializedName(value = "IS_FINISH")
	private boolean isFinish;

	public String getId() {
		return id;
	}

	public Date getStart() {
		return start;
	}

	public Date getEnd() {
		return end;
	}

	public String getInspector() {
		return inspector;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setStart(Date start) {
		this.start = start;
	}

	public void setEnd(Date end) {
		this.end = end;
	}

	public void setInspector(String inspector) {
		this.inspector = inspector;
	}

	public boolean isFinish() {
		return isFinish;
	}

	public void setFinish(boolean finish) {
		isFinish = finish;
	}
}
