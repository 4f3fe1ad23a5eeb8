package com.zalterix.sparring.ui.widget.dialog;

/**
 * The String overloads pass content along with a left or right press.
 */
public interface DialogBackLinstener {

    void rightBtn();

    void leftBtn();

    void oneBtn();

    void rightBtn(String content);

    void leftBtn(String content);

    void middleBtn();
}
