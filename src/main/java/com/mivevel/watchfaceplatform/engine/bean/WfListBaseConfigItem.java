package com.mivevel.watchfaceplatform.engine.bean;

/**
 * A list entry identified by an int id.
 */
public interface WfListBaseConfigItem {
    int getId();

    void setId(int id);
}
