/*
 * Carries a numeric result code and a message, and copies both into a new LzyResponse for callers
 * that expect that type.
 */
package com.alrolix.supervise.gty.special201806.bean;

import java.io.Serializable;

public class SimpleResponse implements Serializable {

	private static final long serialVersionUID = -1477609349345966116L;
	public int result;
	public String message;

	public LzyResponse toLzyResponse() {
		LzyResponse response = new LzyResponse<>();
		response.result = result;
		response.message = message;
		return response;
	}

}
