package com.alrolix.supervise.gty.special201806.sync;

import java.io.File;

/**
 * 同步数据XML解析接口
 */
public interface ISyncXmlParser {

    /**
     * @return 最近一次解析的表名
     */
    String getTableName();

    /**
     * 解析同步数据文件，并将数据写入本地表
     *
     * @return 是否解析成功
     */
    boolean parseXml(File xmlFile);
}
