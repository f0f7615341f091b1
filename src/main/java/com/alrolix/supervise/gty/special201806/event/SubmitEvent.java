/*
 * Empty event whose meaning lies entirely in its class type; it carries no data.
 */
package com.alrolix.supervise.gty.special201806.event;

public class SubmitEvent {
}
