/*
 * Moshi maps an order from JSON; every field has a default, so an absent key yields zero or an
 * empty string.
 */
package com.mivevel.watchfaceplatform.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Order(
    val id: Int = 0,
    val no: String = "",
    val user_id: Int = 0,
    val package_name: String = "",
    val original_amount: Int = 0,
    val amount: Int = 0,
    val coupon_receive_id: Int = 0,

//    0.默认创建订单，未完成支付
//    1.支付回调通知到达服务器，处于等待交付状态
//    2.支付已完成，已交付
    val status: Int = 0,
    val create_time: Int = 0
) {

    companion object {
        /**
         * Named values for status, matching the three states listed beside that field.
         */
        const val STATUS_DEFAULT = 0
        const val STATUS_WATING_CONFIRM = 1
        const val STATUS_COMPLETE = 2
    }

}
