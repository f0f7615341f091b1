/*
 * Standalone main that removes a fixed heading from a multi-line prompt string and prints the
 * rest.
 */
package com.alrolix.supervise.gty.special201806;

public class Test {
	public static void main(String[] args) {
		String str = "治理措施(无组织排放-物料输送过程产尘点)\n请选择是否安装自动监控设施\n请选择自动监控设施安装情况\n请选择是否达标\n请填写烟囱高度\n请输入现场情况\n请选择存在环境问题";
		str = str.replace("治理措施(无组织排放-物料输送过程产尘点)", "");
		System.out.println(str);
	}
}
