package io.bravitra.starfish.logic.model.message.app;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventAppStatueUpdate;
import io.bravitra.starfish.logic.model.json.AppInfo;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.AppPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用更新
 */
public class OrgAppUpdateMessage extends Message {

	/** 安装 */
	public static final int TYPE_IS_INSTALL = 1;
	/**
	 * Only set in updatePayLoad; stays null if parsing did not reach it.
	 */
	private AppInfo appInfo;

	public void setAppInfo(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public OrgAppUpdateMessage(JSONObject jsonPayLoad) {
		updatePayLoad(jsonPayLoad);
	}

	@Override
	public Object updatePayLoad(JSONObject jsonPayLoad) {
		if (jsonPayLoad != null) {
			try {
				// The base class may reshape the payload. The reshaped object is what Gson reads
				// and what is returned.
				jsonPayLoad = (JSONObject) super.updatePayLoad(jsonPayLoad);
				// Only fields marked @Expose on AppInfo are filled; others keep their defaults.
				Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
				AppInfo appInfo = gson.fromJson(jsonPayLoad.toString(), AppInfo.class);
				this.setAppInfo(appInfo);
			} catch (JSONException | ArrayIndexOutOfBoundsException e) {
				Logger.logException(e);
			}
		}

		// If the base call threw, this is still the original payload.
		return jsonPayLoad;
	}

	@Override
	public void process(Context context) {

		// 仅处理当前企业的消息
		if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {

			// Only TYPE_IS_INSTALL adds the app; every other isInstall value removes it.
			if (appInfo.isInstall == TYPE_IS_INSTALL) {
				AppPool.getInstance().addAppID(appInfo.app);
			} else {
				AppPool.getInstance().removeAppID(appInfo.app);
			}

			// Sent after the pool change so listeners read the updated set. Messages for other
			// organizations change nothing and send nothing.
			EventDelegate.sendEventMsg(new EventAppStatueUpdate());
		}
	}

}
