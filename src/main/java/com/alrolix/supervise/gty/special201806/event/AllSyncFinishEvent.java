package com.alrolix.supervise.gty.special201806.event;

/***
 * 所有同步任务完成事件
 */
public class AllSyncFinishEvent {
}
