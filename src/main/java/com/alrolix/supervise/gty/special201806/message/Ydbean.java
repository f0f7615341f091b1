/*
 * Holds one paged response of read records, filled by Gson from the whole JSON reply in
 * YdjlActivity. Field names match the JSON keys, because Gson maps by field name by default. The
 * top level carries result, total and the data rows. Each DataBean is one row that YdAdapter
 * shows. A key missing from the reply leaves its field at the Java default: 0 for ints and null
 * for strings and the list.
 */
package com.alrolix.supervise.gty.special201806.message;

import java.util.List;

public class Ydbean {

    private int result;
    /**
     * This is the record count across all pages; YdjlActivity passes it to PageCursor.init to
     * decide whether more pages exist.
     */
    private int total;
    /**
     * This is null when the reply has no data key; YdjlActivity swaps that for an empty list
     * before using it.
     */
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row; all fields except ROWNUMBER are strings, and YdAdapter shows them without
     * conversion.
     */
    public static class DataBean {

        private int ROWNUMBER;
        private String XH;
        private String XM;
        private String SJHM;
        /**
         * YdAdapter reads "1" as read and any other text as unread.
         */
        private String SFYD;
        private String JCZ;
        private String LC;

        public int getROWNUMBER() {
            return ROWNUMBER;
        }

        public void setROWNUMBER(int ROWNUMBER) {
            this.ROWNUMBER = ROWNUMBER;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }

        public String getSJHM() {
            return SJHM;
        }

        public void setSJHM(String SJHM) {
            this.SJHM = SJHM;
        }

        public String getSFYD() {
            return SFYD;
        }

        public void setSFYD(String SFYD) {
            this.SFYD = SFYD;
        }

        public String getJCZ() {
            return JCZ;
        }

        public void setJCZ(String JCZ) {
            this.JCZ = JCZ;
        }

        public String getLC() {
            return LC;
        }

        public void setLC(String LC) {
            this.LC = LC;
        }
    }
}
