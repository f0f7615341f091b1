/*
 * Marker event with no fields, so receivers can tell it apart only by its type.
 */
package com.alrolix.supervise.gty.special201806.event;

public class QueryCompletedEvent {
}
