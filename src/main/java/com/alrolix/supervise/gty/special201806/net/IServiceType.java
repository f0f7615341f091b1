package com.alrolix.supervise.gty.special201806.net;

/**
 * 服务类型接口
 *
 */
public interface IServiceType {

}
