package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape, and any
 * field or method change alters it.
 */
public class RichStyleBean implements Serializable
{
    private String name;
    private Passparams passparams;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Passparams getPassparams()
    {
        return passparams;
    }

    public void setPassparams(Passparams passparams)
    {
        this.passparams = passparams;
    }

    /**
     * This is a non-static inner class, so each instance holds its enclosing RichStyleBean.
     * Serializing it serializes that object too.
     */
    public class Passparams implements Serializable
    {
        private  ArrayList<RichStyleBaseBean> menu;

        public  ArrayList<RichStyleBaseBean> getMenu()
        {
            return menu;
        }

        public void setMenu( ArrayList<RichStyleBaseBean> menu)
        {
            this.menu = menu;
        }

        /**
         * Throws a NullPointerException if menu is null.
         */
        @Override
        public String toString()
        {
            return menu.toString();
        }
    }
}
