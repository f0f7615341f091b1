/*
 * Maps one row of table T_LOGIN_USER through xUtils annotations. Each field is one column, and
 * userId, marked isId, is the key, so the table holds at most one row per user ID. Every accessor
 * only reads or writes its field, with no checks or conversion.
 */
package com.alrolix.supervise.gty.special201806.login;

import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 登录用户，每次登录成功后按用户ID保存（或更新）一行；登录历史按LOGIN_TIME倒序列出，
 * 最近一次登录的用户即当前用户
 */
@Table(name = "T_LOGIN_USER")
public class LoginUser {

    /**
     * 用户ID（登录应答 YHID）
     */
    @Column(name = "USER_ID", isId = true)
    private String userId;

    /**
     * 用户名（YHM）
     */
    @Column(name = "NAME")
    private String name;

    /**
     * 手机号，即登录账号（YHSJH）
     */
    @Column(name = "PHONE_NUM")
    private String phoneNum;

    /**
     * When this user logged in. The class has only a setter for it, so the value is read back
     * through queries on the LOGIN_TIME column rather than through this object.
     */
    @Column(name = "LOGIN_TIME")
    private Date loginTime;

    /**
     * 用户输入的明文密码，修改密码后随之更新
     */
    @Column(name = "YHMM")
    private String password;

    /**
     * 服务端返回的密码（YHMM），请求时作为 password 参数
     */
    @Column(name = "DWP")
    private String dwp;

    /**
     * 执法人员（ZFRY）
     */
    @Column(name = "MEMBER")
    private String member;

    /**
     * 执法人员ID（ZFRYID）
     */
    @Column(name = "MEMBER_ID")
    private String memberId;

    /**
     * 检查组（JCZ）
     */
    @Column(name = "JCZ")
    private String jcz;

    /**
     * 轮次（LC）
     */
    @Column(name = "LC")
    private String lc;

    /**
     * 是否专项组组长（SFZXZZ），"1"为是
     */
    @Column(name = "SFZXZZ")
    private String iszuzhang;

    /**
     * 是否签署检查承诺书（SFQSSJCNS），"1"已签，"0"未签
     */
    @Column(name = "SFQSSJCNS")
    private String isQianshu;

    /**
     * 工作单位（GZDW）
     */
    @Column(name = "GZDW")
    private String gzdw;

    /**
     * 检查地市（JCDS）
     */
    @Column(name = "JCDS")
    private String yhAddress;

    /**
     * 是否专项组（SFZXZ）
     */
    @Column(name = "SFZXZ")
    private String sfzxz;

    /**
     * A plain string column, XH, set and read only through setXh and getXh.
     */
    @Column(name = "XH")
    private String xh;

    /**
     * The key value; saving two objects with the same id targets the same row.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDwp() {
        return dwp;
    }

    /**
     * Note the crossover: the server's YHMM value is stored in column DWP, while column YHMM holds
     * the password the user typed.
     */
    public void setDwp(String dwp) {
        this.dwp = dwp;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getJcz() {
        return jcz;
    }

    public void setJcz(String jcz) {
        this.jcz = jcz;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getIszuzhang() {
        return iszuzhang;
    }

    public void setIszuzhang(String iszuzhang) {
        this.iszuzhang = iszuzhang;
    }

    /**
     * Returned as the raw stored string; no check is made that it is "1" or "0".
     */
    public String getIsQianshu() {
        return isQianshu;
    }

    public void setIsQianshu(String isQianshu) {
        this.isQianshu = isQianshu;
    }

    public void setGzdw(String gzdw) {
        this.gzdw = gzdw;
    }

    public void setYhAddress(String yhAddress) {
        this.yhAddress = yhAddress;
    }

    public String getSfzxz() {
        return sfzxz;
    }

    public void setSfzxz(String sfzxz) {
        this.sfzxz = sfzxz;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getXh() {
        return xh;
    }

    /**
     * gzdw and yhAddress have their getters placed after the other accessors; they behave the same
     * as the rest.
     */
    public String getGzdw() {
        return gzdw;
    }

    public String getYhAddress() {
        return yhAddress;
    }
}
