/*
 * A WfBaseConfig that adds a nullable item_type and an Int def.
 */
package com.mivevel.watchfaceplatform.engine.bean

interface WfListBaseConfig : WfBaseConfig {

    var item_type: String?

    var def: Int
}
