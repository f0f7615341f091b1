/*
 * Turns an area code into readable area names by running SQL against the local area table through
 * DbHelper.getDao().execQuery. getAllRegion joins the table to itself: the row for the code (QX)
 * is LEFT JOINed to its parent row (DS) on AREA_PARENT = AREA_CODE, and the parent's PARENT_NAME
 * is used as SF; the result is SF, DS and QX run together. getSingleRegion returns only AREA_NAME
 * for the code. Both return "" for an empty input, the text "null" in any case, no matching row or
 * a DbException, and both close the cursor in finally.
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.database.Cursor;
import android.text.TextUtils;

import com.fenrito.android.platform.db.DbHelper;

import org.xutils.ex.DbException;

public class RegionHelper {

    /**
     * 获取省市区域
     */
    public static String getAllRegion(String region) {
        // Also treats the literal text "null" as no region, in any letter case.
        if (TextUtils.isEmpty(region) || "null".equalsIgnoreCase(region)) {
            return "";
        }
        String result = "";
        Cursor c = null;
        // 转义单引号，防止SQL注入
        String sql =
                "select QX.AREA_NAME QX,DS.AREA_NAME DS,DS.PARENT_NAME SF from T_ZFPT_AREAINFO_DQQHDC QX LEFT JOIN T_ZFPT_AREAINFO_DQQHDC DS ON QX.AREA_PARENT=DS.AREA_CODE WHERE QX.AREA_CODE='"
                        + region.replace("'", "''") + "'";
        StringBuilder sb = new StringBuilder();
        try {
            c = DbHelper.getDao().execQuery(sql);
            // Because of the LEFT JOIN, a code with no parent row still yields a row, with DS and
            // SF null, so only QX is appended.
            if (null != c && c.getCount() > 0) {
                while (c.moveToNext()) {
                    String SF = c.getString(c.getColumnIndex("SF"));
                    String DS = c.getString(c.getColumnIndex("DS"));
                    String QX = c.getString(c.getColumnIndex("QX"));
                    if (!TextUtils.isEmpty(SF)) {
                        sb.append(SF);
                    }
                    if (!TextUtils.isEmpty(DS)) {
                        sb.append(DS);
                    }
                    if (!TextUtils.isEmpty(QX)) {
                        sb.append(QX);
                    }
                    // sb is not reset between rows, so if several rows match, each row's names are
                    // appended after the previous ones and result holds them all.
                    result = sb.toString();
                }
            }
        }
        catch (DbException e) {
            e.printStackTrace();
        }
        finally {
            if (c != null) {
                // Closing in finally releases the cursor even when the query throws.
                c.close();
            }
        }
        return result;
    }

    /**
     * 获取单级地区
     */
    public static String getSingleRegion(String region){
        if (TextUtils.isEmpty(region) || "null".equalsIgnoreCase(region)) {
            return "";
        }
        String result = "";
        Cursor c = null;
        // 转义单引号，防止SQL注入
        String sql =
                "select AREA_NAME  from T_ZFPT_AREAINFO_DQQHDC WHERE AREA_CODE='"
                        + region.replace("'", "''") + "'";
        StringBuilder sb = new StringBuilder();
        try {

            c = DbHelper.getDao().execQuery(sql);
            if (null != c && c.getCount() > 0) {
                while (c.moveToNext()) {
                    // A NULL AREA_NAME is appended as the four characters null, because
                    // StringBuilder.append of a null String does that.
                    sb.append(c.getString(c.getColumnIndex("AREA_NAME")));
                    result = sb.toString();
                }
            }
        }
        catch (DbException e) {
            e.printStackTrace();
        }
        finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

}
