/*
 * View contract, generic over the presenter type so each view gets a typed presenter.
 */
package com.zalterix.base.frame.base;

/**
 * A screen's view (MVP), told its presenter by the presenter itself.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
