/*
 * Set once through the constructor and read through getters, with no setters. PicCaptcha puts an
 * empty info on success and a short reason otherwise.
 */
package com.zenletix.module.play.captcha;

/**
 * What the picture captcha answers: ret 0 is a solved captcha, with the ticket and random string
 * that the server checks; any other ret is a failed or closed one.
 */
public class PicCaptchaBean {
    private int ret;
    private String ticket;
    private String randstr;
    private String info;

    public PicCaptchaBean(int ret, String ticket, String randstr, String info) {
        this.ret = ret;
        this.ticket = ticket;
        this.randstr = randstr;
        this.info = info;
    }

    public int getRet() {
        return ret;
    }

    public String getTicket() {
        return ticket;
    }

    public String getRandstr() {
        return randstr;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Stricter than ret alone: ret 0 with a null or empty ticket still fails.
     */
    public boolean isSuccess() {
        return ret == 0 && ticket != null && !ticket.isEmpty();
    }
}
