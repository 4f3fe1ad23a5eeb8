/*
 * Table of data binding variable ids: 0 for all variables, then 1 to 10 for the named variables in
 * alphabetical order. Code passes these constants rather than the bare numbers wherever a binding
 * variable is set or reported as changed.
 */
package com.zenletix.mentoring;

/**
 * Ids for data binding variables of the mentoring screens, the same as the app's BR (the
 * app's table is the union of its modules'); _all (0) refers to every variable at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int clickListener = 2;

  public static final int isShowView = 3;

  public static final int isStudent = 4;

  public static final int item = 5;

  public static final int listener = 6;

  public static final int onCardViewClick = 7;

  public static final int onHeadViewClick = 8;

  public static final int presenter = 9;

  public static final int taskBean = 10;
}
