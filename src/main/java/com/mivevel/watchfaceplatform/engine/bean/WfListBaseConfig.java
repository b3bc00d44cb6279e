package com.mivevel.watchfaceplatform.engine.bean;

/**
 * Here def is an int, unlike the boolean def read for WfBoolConfig.
 */
public interface WfListBaseConfig extends WfBaseConfig {

    String getItem_type();
    void setItem_type(String itemType);

    int getDef();
    void setDef(int def);
}
