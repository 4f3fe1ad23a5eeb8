package io.bravitra.starfish.logic.client;

import org.apache.http.Header;

/**
 * 抽象回调类
 * 
 */
public abstract class AsyncCallback implements RESTClient.AsyncInterface {

	@Override
	public void onContentNotModified(Header header) {

	}

	@Override
	public void onSuccess(String strJsonData) {

	}

	@Override
	public void onFailure(int errorCode) {

	}

	@Override
	public void onFinish() {

	}

}
