package com.alrolix.supervise.gty.special201806.gyyl;

/**
 * 炉窑现场检查（备份版）：与 GyylYlInspectActivity 同一表单，视图由 GyylYlInspectBakActivity_ViewBinding 绑定
 */
public class GyylYlInspectBakActivity extends GyylYlInspectActivity {
}
