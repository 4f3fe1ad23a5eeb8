package io.bravitra.starfish.logic.client.model;

/**
 * Base callback with empty defaults, so subclasses override only the events they need.
 */
public abstract class AsyncCallback {

    public void onSuccess(String strJsonData){

    }

    public void onFailure(int errcode){

    }

    public void onFinish(){

    }
}
