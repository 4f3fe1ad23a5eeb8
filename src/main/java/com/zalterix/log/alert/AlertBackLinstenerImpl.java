package com.zalterix.log.alert;

/**
 * Every callback does nothing, so a subclass overrides only the buttons it handles.
 */
public class AlertBackLinstenerImpl implements AlertBackLinstener {
    @Override
    public void oneBtn() {

    }

    @Override
    public void leftBtn() {

    }

    @Override
    public void rightBtn() {

    }

    @Override
    public void middleBtn() {

    }

    @Override
    public void leftBtn(String msg) {
    }

    @Override
    public void rightBtn(String msg) {

    }

}
