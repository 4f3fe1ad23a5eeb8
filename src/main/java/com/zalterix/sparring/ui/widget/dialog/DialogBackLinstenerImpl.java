package com.zalterix.sparring.ui.widget.dialog;

/**
 * Every method is empty, so a subclass overrides only the buttons it handles.
 */
public class DialogBackLinstenerImpl implements DialogBackLinstener {
    @Override
    public void rightBtn() {

    }

    @Override
    public void leftBtn() {

    }

    @Override
    public void oneBtn() {
    }

    @Override
    public void rightBtn(String content) {

    }

    @Override
    public void leftBtn(String content) {

    }

    @Override
    public void middleBtn() {

    }
}
