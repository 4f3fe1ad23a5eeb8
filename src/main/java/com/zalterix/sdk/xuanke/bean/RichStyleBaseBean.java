/*
 * Three strings and no logic, each null until set. Nothing checks that code or value are filled in
 * or agree with name.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * One entry of the rich text editor's style menu.
 */
public class RichStyleBaseBean implements Serializable {

    private String name;
    private String code;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
