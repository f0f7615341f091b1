/*
 * Integer codes for business states, where COPY, CREATE and REVISE reuse the values of YJC, YTH
 * and DQR, so each pair compares equal.
 */
package com.alrolix.supervise.gty.special201806.bean;

/**
 * 业务类型
 */

public interface State {
	int STATE_DQR = 31;

	int STATE_YJC = 63;
	int STATE_COPY = STATE_YJC;

	int STATE_YTH = 47;
	int STATE_CREATE = STATE_YTH;

	int STATE_ADD = 79;

	int STATE_DETAIL = 95;

	int STATE_REVISE = STATE_DQR;
}
