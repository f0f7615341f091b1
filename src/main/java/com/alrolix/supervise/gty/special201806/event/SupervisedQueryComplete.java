/*
 * Immutable event carrying a single int count that is fixed at construction and read only through
 * getTotalNum.
 */
package com.alrolix.supervise.gty.special201806.event;

/***
 * 被监管单位查询完毕后，dispatch此事件
 *
 * @see #totalNum 待核查的被监管单位的数量
 */

public class SupervisedQueryComplete {
    private final int totalNum;

    public SupervisedQueryComplete(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
