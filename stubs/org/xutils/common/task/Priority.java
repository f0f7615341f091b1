/*
 * Stand-in for xUtils 3 (org.xutils.common.task.Priority): written for this project from its
 * callers, not taken from the library.
 */
package org.xutils.common.task;

/**
 * Priority of a request. The stand-in keeps it on the params only; requests run in the order
 * they are sent.
 */
public enum Priority {
    UI_TOP, UI_NORMAL, UI_LOW, DEFAULT, BG_TOP, BG_NORMAL, BG_LOW
}
