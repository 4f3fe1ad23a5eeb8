package com.zenletix.bean;

import java.io.Serializable;

/**
 * An industry of the list that company registration offers (ICompanyRegisterView.showIndustry);
 * nothing reads its fields yet.
 */
public class Industry implements Serializable {
}
