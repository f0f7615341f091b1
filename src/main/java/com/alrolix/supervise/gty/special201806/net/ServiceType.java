package com.alrolix.supervise.gty.special201806.net;

public enum ServiceType implements IServiceType {
    GET_DETAIL_TPF_NEW,//获取台帐牌详情
    GET_LIST_DJC_TPF_NEW,// 获取待检查台账牌列表
    GET_LIST_DQR_TPF_NEW,// 获取待确认台账牌列表
    GET_LIST_YTH_TPF_NEW,// 获取退回台账牌列表
    GET_LIST_YJC_TPF_NEW,// 获取已检查台账牌列表
    SAVE_DATA_TPF_NEW,// 保存台账牌
    SUBMIT_DATA_TPF_NEW,// 提交台账牌
    UPDATE_DATA_TPF_NEW,// 更新台账牌
    AFFIRM_DATA_TPF_NEW,//确认台账牌
    GET_DETAIL_TPF_ZB_NEW,//获取台帐牌整改情况详情

    GDELETE_TPFZB_NEW,// 删除台账牌整改
    UPDATE_DATA_TPFZB_NEW,// 更新台账牌整改
    GET_DETAIL_TPFZB_NEW,//获取台帐牌整改记录详情
    GET_LIST_TPFZB_NEW,// 获取台账牌整改列表

    GET_LIST_YTH_TPF,// 获取退回台账牌列表
    GET_LIST_DJC_TPF,// 获取待检查台账牌列表
    GET_LIST_DQR_TPF,// 获取待确认台账牌列表
    GET_LIST_YJC_TPF,// 获取已检查台账牌列表
    SAVE_DATA_TPF,// 保存台账牌
    SUBMIT_DATA_TPF,// 提交台账牌
    UPDATE_DATA_TPF,// 更新台账牌
    AFFIRM_DATA_TPF,//确认台账牌
    GET_DETAIL_TPF,//获取台帐牌详情
    GET_DETAIL_TPF_ZB,//获取台帐牌详情
    GDELETE_TPFZB,// 删除台账牌整改
    UPDATE_DATA_TPFZB,// 更新台账牌整改
    GET_DETAIL_TPFZB,//获取台帐牌整改记录详情
    GET_LIST_TPFZB,// 获取台账牌整改列表
    /**
     * 非现A类企业相关
     */
    SUBMIT_ZWR_20_WT,
    GET_ZWR_20_WT_DETAIL,//获取检查申报详情
    DELETE_ZWR_20_WT,//删除
    GET_ZWR_20_WT_LIST,//获取检查申报列表
    QUERY_QSSJCNS,//获取亲属处罚
    GET_RYXX_DETAIL,//获取人员信息
    GET_DCJC_WT_DETAIL,//获取调查检查仪表详情
    SUBMIT_DCJC_WT,//提交调查检查
    GET_HC_WT_DETAIL,//获取对企业的核查问题详情
    SAVE_HC_WT_ZX_NEW,//保存核查问题
    GET_DC_CSXX,//调查初审信息
    GET_HC_WT_LIST,//获取核查问题列表
    GET_DC_ZGXX,//获取调查整改信息
    SAVE_HC_ZX_NEW,//保存核查
    GET_HC_YTH_LIST_ZX_NEW,
    GET_XCJC_YTH_LIST_ZX_NEW,
    SAVE_DCJC_ZX_NEW,
    SUBMIT_QSSJCNS,//提交亲属数据
    GET_MSG_LIST_YDQK,
    LOGIN_ZX_NEW,//登陆
    SUBMIT_POSITION,//位置上报
    SUBMIT_XCJC_ZX_NEW,//提交现场检查
    ADD_DC_XCJC_BC,
    SUBMIT_HCJC_ZX_NEW,
    UPTATE_XCJC_DATA_ZX_NEW,
    GET_WRY_LIST_ZX,//获取污染源列表
    GET_CODE_LIST_ZX,//检查类型列表
    GET_XCJC_LIST_ZX_NEW,//获取现场检查
    GET_XCJC_YBZ_LIST_ZX_NEW,//获取被检查列表的信息
    DETELE_XCJC_DATA_ZX_NEW,//删除现场检查
    GET_XCJL_LIST_ZX_NEW,//获取现场执法记录

    DATASYNC_REQUEST,
    SYNC_TABLES,
    GET_HOME_DATA_ZX_NEW,
    GET_XCJC_DETAIL_ZX_NEW,
    GET_XCJL_DETAIL_ZX,
    SUBMIT_TABLE_FILE,
    QUERY_MANUAL_DATA,
    SEARCH_MANUAL_DATA,
    DOWNLOAD_MANUAL_FILE,
    QUERY_WRY_SITES_DATA_ZX,
    QUERY_ZFRY_DATA_ZX_NEW,
    GET_XCJC_CONFIRM_LIST_ZX_NEW,
    UPTATE_XC_DATA_ZX_NEW,
    DELETE_PIC_ZX_NEW,
    GET_LIST_HC,//获取核查列表
    //获取核查数量
    GET_DATA_COUNT_HC,
    GET_XCJC_LIST_ZX_NEW_COUNT,
    GET_HC_DC_DETAIL,
    GET_HCJC_LIST_ZX_NEW,
    GET_HCJC_CONFIRM_LIST_ZX_NEW,
    GET_HCJC_DETAIL_ZX_NEW,
    UPTATE_HCJC_DATA_ZX_NEW,
    GET_HCJC_HISTORY, //获取核查的历史记录
    REAL_TIME_LOCATION, //获取实时位置

    GET_TRACE_DATA, //获取历史轨迹信息
    GET_MAP_NEARBY_DATA, //获取首页地图周围调查数据信息
    GET_NEARBY_DATA, //获取我的任务、我的巡查、我的核查数据附件信息
    GET_ALL_JC_DATA, //获取所有检查数据信息

    GET_DJC_XCJC_DETAIL_ZX_NEW,
    GET_ENTERPRISE_INFO_ZX_NEW,
    GET_MSG_LIST_ZX_NEW,
    GET_MSG_DETAIL_ZX_NEW,
    UPDATE_MSG_YDQK_ZX_NEW,
    /**
     * 配套跑批下载相关
     */
    QUERY_FILE_LIST_PWXZ,//查询企业执行跑批列表
    QUERY_QY_LIST_PWXZ,//获取企业列表-跑批下载用

    //更新任务table关系
    UPDATE_RWXX_RELATION,
    DOWNLOAD_FILE_PWXZ,//下载文件 新跑批下载用
    /**
     * 修改密码
     */
    MODIFY_USER_PASSWORD_NEW,//修改用户密码

    /**
     * 我的巡查  任务推送相关
     */
    GET_MAP_DATA_RWTS,//获取地图任务推送数据
    GET_MAP_DATA_NEARBY,//获取地图上周边推荐数据
    GET_NEARBY_RWTS,//获取周边推荐列表
    GET_MAP_DATA_ZCJL,//获取地图地图上曾调查的数据
    GET_MAP_DATA_BMD,//获取地图上被埋点的数据
    GET_ALL_DATA_RWTS,//获取地图首页的所有数据
    GET_MAP_DATA_YQ,//获取地图上的园区数据
/**
 * 密管电
 */
    GET_HOME_MGD,//获取首页  经营户列表
    SUBMIT_DATA_MGD,
    GET_LIST_CONFIRM_MGD,
    GET_DETAIL_MGD,
    UPDATE_DATA_MGD,
    GET_LIST_YTJ_MGD,
    /**
     * 跟踪区域内强制淘汰企业
     */
    GET_HOME_GTQYCNYJ,//获取首页 跟踪区域内强制淘汰企业
    GET_LIST_GTQYCNYJ, //获取跟踪区域内强制淘汰企业列表
    GET_DETAIL_GTQYCNYJ,//获取跟踪区域内强制淘汰企业详情
    SAVE_DATA_GTQYCNYJ,//保存跟踪区域内强制淘汰企业信息
    QUERY_ZCS_DATA, //检查/询查工业园的征拆进展情况
    SUBMIT_ZCS, //工业园的征拆进展情况上报
    /**
     * 水磨石
     */
    GET_HOME_SLW,//获取首页
    GET_LIST_DJC_SLW,// 获取待检查列表
    GET_LIST_DQR_SLW,// 获取待确认列表
    GET_LIST_YTH_SLW,// 获取退回列表
    GET_LIST_YJC_SLW,// 获取已检查列表
    GET_DETAIL_SLW,//获取详情
    SUBMIT_DATA_SLW, //提交检查
    AFFIRM_DATA_SLW,//确认检查
    UPDATE_DATA_SLW,// 更新
    /**无证照*/
    GET_HOME_ZWR,//获取首页
    GET_LIST_DJC_ZWR,// 获取待检查列表
    GET_LIST_DQR_ZWR,// 获取待确认列表
    GET_LIST_YTH_ZWR,// 获取退回列表
    GET_LIST_YJC_ZWR,// 获取已检查列表
    GET_DETAIL_ZWR,//获取详情
    SUBMIT_DATA_ZWR, //提交检查
    AFFIRM_DATA_ZWR,//确认检查
    UPDATE_DATA_ZWR,// 更新
    GET_HYLB_ZWR, //获取行业列表
    GET_PL_LIST,//获取垃圾处理
    SUBMIT_DATA_XXPL,//提交信息平台
    /**
     * 关停企业与园区管理分离
     */
    SAVE_QY_GYLY,
    GET_HOME_GYLY,//获取首页
    GET_LIST_DJC_GYLY,// 获取待检查列表
    GET_LIST_DQR_GYLY,// 获取待确认列表
    GET_LIST_YTH_GYLY,// 获取退回列表
    GET_LIST_YJC_GYLY,// 获取已检查列表
    GET_DETAIL_QY_GYLY,//获取详情
    GET_DETAIL_LY_GYLY,
    SAVE_YL_GYLY,//保存关停停用完好设备 或者园区的表
    RENAME_PIC,
    RENAME_PIC_XC,
    SUBMIT_DATA_GYLY, //提交检查
    UPDATE_QY_GYLY,// 更新
    AFFIRM_DATA_GYLY,//确认检查
    UPDATE_YL_GYLY,
    DELETE_YL_GYLY,
    RENAME_PIC_ZXXD_LJFS,
    /**
     * 密管区
     */
    GET_HOME_MGQ,//获取首页
    GET_LIST_DJC_MGQ,// 获取待检查列表
    GET_LIST_DQR_MGQ,// 获取待确认列表
    GET_LIST_YTH_MGQ,// 获取退回列表
    GET_LIST_YJC_MGQ,// 获取已检查列表
    GET_DETAIL_CZ_MGQ,//获取详情
    SAVE_CZ_MGQ,//保存水表
    SUBMIT_DATA_MGQ, //提交检查
    UPDATE_CZ_MGQ,// 更新
    SAVE_YH_MGQ,
    GET_LIST_YL_GYLY,
    GET_LIST_YH_MGQ,
    UPDATE_YH_MGQ,
    GET_DETAIL_YH_MGQ,
    DELETE_YH_MGQ,
    AFFIRM_DATA_MGQ,
    SUBMIT_FEEDBACK,
    GET_COMPANY_LIST,//获取企业列表，大屏地图需要哟
    GET_ZC_HISTORY_LIST,//征拆历史数据
    GET_COMPANY_HISTORY_LIST,//企业列表中已强拆数据
    GET_COMPANY_DETAIL,//企业信息详情
    GET_COMPANY_DETAIL_SSFS,//企业详情中三色分数
    GET_JCTJ_CITY,//城市检查统计结果
    GET_IN_WHITE_LIST,//是否在征拆的白名单
    GET_ZXXD_YJCL_LIST,//一线执线支队征拆白名单已处理的列表
    GET_MAP_WHITE_LIST,//获取地图上色数据
    /**
     * VOCs检查
     */
    GET_HOME_VOCS,//获取首页
    GET_LIST_DJC_VOCS,// 获取待检查列表
    GET_LIST_DQR_VOCS,// 获取待确认列表
    GET_LIST_YTH_VOCS,// 获取退回列表
    GET_LIST_YJC_VOCS,// 获取已检查列表
    SAVE_DATA_VOCS,//保存检查记录
    SUBMIT_DATA_VOCS,//提交检查记录
    UPDATE_DATA_VOCS,//更新检查记录
    AFFIRM_DATA_VOCS,//确认检查记录
    GET_DETAIL_VOCS,//获取检查记录详情
    GET_HYLB_VOCS,//获取行业列表
    GET_DETAIL_ZLCS_VOCS,//获取执法措施
    SAVE_ZLCS_VOCS,//保存执法措施
    GET_LIST_ZLCS_VOCS,//获取执法措施列表
    DELETE_ZLCS_VOCS,//删除执法措施
    DOWNLOAD_VIDEO_FILE,//下载视频文件
    UPDATE_ZLCS_VOCS,//更新执法措施

    GET_CAR_INFO_LIST,//获取车辆检查信息列表
    GET_CAR_INFO,//查企车辆信息
    SUBMIT_CAR_INFO,//提交车辆信息

    GET_CAR_EVALUATE_LIST,//获取车辆检查评价列表
    GET_CAR_EVALUATE,//获取车辆检查评价
    SUBMIT_CAR_EVALUATE,//提交车辆检查评价

    /**
     * 密管电2.0
     */
    GET_HOME_MGD_20,
    GET_LIST_DJC_MGD_20,
    GET_LIST_DQR_MGD_20,
    GET_LIST_YTH_MGD_20,
    GET_LIST_YJC_MGD_20,
    SAVE_CZ_MGD_20,
    GET_DETAIL_CZ_MGD_20,
    SUBMIT_DATA_MGD_20,
    AFFIRM_DATA_MGD_20,
    UPDATE_CZ_MGD_20,
    GET_DETAIL_YH_MGD_20,
    SAVE_YH_MGD_20,
    GET_LIST_YH_MGD_20,
    DELETE_YH_MGD_20,
    UPDATE_YH_MGD_20,

    /**
     * 无证人2.0
     */
    GET_HOME_ZWR_20,
    GET_LIST_DJC_ZWR_20,// 获取待检查列表
    GET_LIST_DQR_ZWR_20,// 获取待确认列表
    GET_LIST_YTH_ZWR_20,// 获取退回列表
    GET_LIST_YJC_ZWR_20,// 获取已检查列表
    SUBMIT_DATA_ZWR_20,
    UPDATE_DATA_ZWR_20,
    AFFIRM_DATA_ZWR_20,
    GET_DETAIL_ZWR_20,
    GET_HYLB_ZWR_20,
    SAVE_DATA_ZWR_20,
    /**
     * 管理站综合整治
     */
    GET_HOME_GLZHZZ,
    GET_LIST_DJC_GLZHZZ,// 获取待检查列表
    GET_LIST_DQR_GLZHZZ,// 获取待确认列表
    GET_LIST_YTH_GLZHZZ,// 获取退回列表
    GET_LIST_YJC_GLZHZZ,// 获取已检查列表
    SAVE_QY_GLZHZZ,//保存企业
    GET_DETAIL_QY_GLZHZZ,//获取详情
    SUBMIT_DATA_GLZHZZ,
    AFFIRM_DATA_GLZHZZ,
    UPDATE_QY_GLZHZZ,
    /*
    *关联的废气治理设施
     */
    GET_DETAIL_GL_GLZHZZ,
    SAVE_GL_GLZHZZ,
    GET_LIST_GL_GLZHZZ,
    DELETE_GL_GLZHZZ,
    SAVE_DATA_ZWR,
    UPDATE_GL_GLZHZZ,

    GET_ZX_HOME_DATA,

    /**
     * 获取检查登记 当前情况列表
     */
    GET_GZDJ_WCQK,
    /**
     * 获取被投诉人列表
     */
    GET_DCJC_WT_LIST,
    /**
     * 删除被投诉上企业
     */
    DELETE_DCJC_WT,

    /**
     * 获取工作圈滚动消息
     */
    GET_GZQ_LIST,
    /**
     * 获取个人数据分析
     */
    GET_GRSJFX_DATEIL,
    /**
     * 获取个人数据区域通
     */
    GET_GRSJFX_LIST,
    /**
     * 获取台账牌整改审批数量
     */
    GET_LIST_TPFZB_NEW_APPDATA,
    /**
     * 获取台账牌整改审批详情
     */
    GET_LIST_TPFZB_NEW_APPDETAIL,
    /**
     * 获取台账牌无台账整改审批数量
     */
    GET_LIST_TPFZB_NEW_APPDATAWT,
    /**
     * 获取台账牌无台账整改审批详情
     */
    GET_LIST_TPFZB_NEW_APPDETAILWT,
    /**
     * 提交无台账整改审批信息
     */
    UPDATE_TPFZB_NEW_APPDETAILWT,
    /**
     * 提交台账牌整改审批信息
     */
    UPDATE_TPFZB_NEW_APPDETAIL,

}
