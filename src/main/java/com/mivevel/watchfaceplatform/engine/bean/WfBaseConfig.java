package com.mivevel.watchfaceplatform.engine.bean;

/**
 * Each getter pairs with a setter of the same property name and type.
 */
public interface WfBaseConfig {
  public String getType();
  public String getId();
  public boolean getVisable();
  public String getTitle_en();
  public String getTitle_zh();
  public void setType(String type);
  public void setId(String id);
  public void setVisable(boolean visable);
  public void setTitle_en(String title_en);
  public void setTitle_zh(String title_zh);
}
