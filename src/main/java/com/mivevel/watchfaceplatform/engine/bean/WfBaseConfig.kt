/*
 * Fields every config entry shares: type, id, visable flag, two titles.
 */
package com.mivevel.watchfaceplatform.engine.bean

interface WfBaseConfig {
    var type: String?
    var id: String
    var visable: Boolean
    var title_en: String?
    var title_zh: String?
}
