package com.alrolix.supervise.gty.special201806.car.bean

/**
 * 车辆清单
 */
data class CarItem(
    val XH: String, val CPH: String, val SJXM: String, val CX: String,
    val SJQZSL:String,  val JCZQZSL:String
)
