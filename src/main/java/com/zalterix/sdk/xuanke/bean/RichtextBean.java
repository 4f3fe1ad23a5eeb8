package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * 富文本加素材返回
 *
 */
public class RichtextBean implements Serializable {
    private static final long serialVersionUID = 1L;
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
     * This is static, so it can be created and serialized without an enclosing RichtextBean.
     */
    public static class Passparams  implements Serializable{
        private static final long serialVersionUID = 2L;
        /**
         * The fields are public, so direct writes bypass the setters.
         */
        public String text;
        public String richtext;

        public void setText(String text)
        {
            this.text = text;
        }

        public void setRichtext(String richtext)
        {
            this.richtext = richtext;
        }

        public String getText()
        {
            return text;
        }

        public String getRichtext()
        {
            return richtext;
        }

        /**
         * Unset fields print as "null", e.g. "text:null,richtext:null".
         */
        @Override
        public String toString()
        {
            return "text:" + text + ",richtext:" + richtext;
        }
    }

}
