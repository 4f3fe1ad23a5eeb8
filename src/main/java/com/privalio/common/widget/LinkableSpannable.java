/*
 * A clickable span that remembers a web address and draws its text underlined in a set color;
 * clicking it does nothing itself.
 */
package com.privalio.common.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 聊天文字里的一个链接：记住它的地址，以指定颜色带下划线显示。
 * 点击由行的手势处理去打开（见 ChatMessagesAdapter），这里的 onClick 不做事。
 */
public class LinkableSpannable extends ClickableSpan {
    private final String url;
    private final int color;

    public LinkableSpannable(String url, int color) {
        this.url = url;
        this.color = color;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the paint's default link color and underline; the lines below then replace
        // the color with the given one.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
