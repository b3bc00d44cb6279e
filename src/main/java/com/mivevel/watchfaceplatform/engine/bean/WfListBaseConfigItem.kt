/*
 * Each implementing item needs only a mutable Int id.
 */
package com.mivevel.watchfaceplatform.engine.bean

interface WfListBaseConfigItem {
    var id: Int
}
