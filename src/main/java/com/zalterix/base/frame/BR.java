package com.zalterix.base.frame;

/**
* 
* DataBinding 自动生成的变量，按照字段首字符排序
*/
public class BR {
  /**
   * Id 0 refreshes every variable at once. The others are numbered alphabetically, so adding a
   * variable can shift later ids.
   */
  public static final int _all = 0;  //full data-binding
  public static final int adapter = 1;  //data binding variable name
  public static final int clickListener = 2;  //data binding variable name
  public static final int isShowView = 3;  //data binding variable name
  public static final int isStudent = 4;  //data binding variable name
  public static final int item = 5;  //data binding variable name
  public static final int listener = 6;  //data binding variable name
  public static final int onCardViewClick = 7;  //data binding variable name
  public static final int onHeadViewClick = 8;  //data binding variable name
  public static final int presenter = 9;  //data binding variable name
  public static final int taskBean = 10;  //data binding variable name
}
