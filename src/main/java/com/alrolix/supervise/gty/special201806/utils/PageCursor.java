/*
 * Tracks paging state for a list loaded page by page. The total and the page length are fixed once
 * from the first response, and callers add each page's item count. The next page index and whether
 * more remain are derived from these counts until reset clears them.
 */
package com.alrolix.supervise.gty.special201806.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageCursor {

    /**
     * 每页加载的数量
     */
    private int mPageLength = -1;

    /**
     * 总可加载的数量
     */
    private int mTotalCount = -1;
    /**
     * 当前已加载的数量
     */
    private int mLoadedCount = 0;
    /**
     * 是否已经初始化过数据
     */
    private boolean isInited = false;

    /**
     * 分页大小
     */
    private int pageSize = 15;

    /**
     * Only the first call with both values positive takes effect. The page length is capped at the
     * total, so a total of 10 with a first page of 15 gives 10.
     */
    public void init(int totalCount, int pageLength) {
        if (!this.isInited) {
            if (totalCount > 0 && pageLength > 0) {
                this.mTotalCount = totalCount;
                this.mPageLength = pageLength < totalCount ? pageLength : totalCount;
                this.isInited = true;
            }
        }
    }

    /**
     * Pages start at 1; with page length 15 and 30 items loaded, the result is 30 / 15 + 1 = 3.
     */
    public int caculateCurPageIndex() {
        if (this.mPageLength == -1) {
            return 1;
        } else {
            return this.mLoadedCount / this.mPageLength + 1;
        }
    }

    public boolean hasMore() {
        if (this.mTotalCount == -1) {
            return true;
        } else {
            return mLoadedCount < mTotalCount;
        }
    }

    public void addLoadedCount(int count) {
        this.mLoadedCount += count;
    }

    public void reset() {
        this.isInited = false;
        this.mPageLength = -1;
        this.mTotalCount = -1;
        this.mLoadedCount = 0;
    }

    /**
     * An empty or absent ArrayData gives a length of 0, so init is skipped and the cursor stays
     * uninitialized.
     */
    public void initWithResponse(JSONObject response) {
        int TotalCount = response.optInt("TotalCount", 0);
        JSONArray arrayData = response.optJSONArray("ArrayData");
        int itemCount = 0;
        if (arrayData != null) {
            itemCount = arrayData.length();
        }
        init(TotalCount, itemCount);
    }

    public boolean isInited() {
        return isInited;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public int getLoadedCount() {
        return mLoadedCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
