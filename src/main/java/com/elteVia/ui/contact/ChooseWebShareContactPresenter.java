package com.elteVia.ui.contact;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.JSONUtil;
import com.elteVia.manager.server.MessageManager;
import com.elteVia.model.common.Contact;
import com.elteVia.model.message.WebPageMessage;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * Presenter that turns a JSON share payload into a web-page chat message and reports the send
 * result to an optional view listener.
 */
@NBSInstrumented
public class ChooseWebShareContactPresenter {

    private IViewListener viewListener;

    public interface IViewListener {
        public void showSendSuccess();

        public void showSendFailed();
    }

    public ChooseWebShareContactPresenter(ChooseWebShareContactPresenter.IViewListener _viewListener) {
        viewListener = _viewListener;
    }

    /**
     * Clearing the listener lets late send callbacks arrive after the view is gone without
     * touching it; every callback checks for null.
     */
    public void onDestroy() {
        viewListener = null;
    }

    /**
     * One shared callback for all sends, so results of several pending messages all go to the same
     * current listener.
     */
    private EMCallBack msgSendCallBack = new EMCallBack() {
        @Override
        public void onSuccess() {
            if (viewListener != null) {
                viewListener.showSendSuccess();
            }
        }

        @Override
        public void onError(int i, String s) {
            if (viewListener != null) {
                viewListener.showSendFailed();
            }
        }

        @Override
        public void onProgress(int i, String s) {

        }
    };

    /**
     * Returns null when the JSON cannot be parsed or building the message throws; the exception is
     * only logged, and the caller treats null as a failed send.
     */
    private EMMessage createMessage(String messageContent,String contactKey){
        WebPageMessage webShareMessage = new WebPageMessage();
        EMMessage msg = null;
        try {
            JSONObject messageJsonObj = NBSJSONObjectInstrumentation.init(messageContent);
            String title = JSONUtil.getString(messageJsonObj, "title");
            String desc = JSONUtil.getString(messageJsonObj, "summary");
            String img = JSONUtil.getString(messageJsonObj, "img");
            String webpageUrl = JSONUtil.getString(messageJsonObj, "url");
            JSONObject extendJsonObj = JSONUtil.getJSONObject(messageJsonObj, "extra");

            int contactType = Contact.getTypeFromKey(contactKey);
            String userId = Contact.getIDFromKey(contactKey);
            EMMessage.ChatType chatType = EMMessage.ChatType.Chat;
            // A contact type of 2 from the key makes this a group chat; every other type is sent
            // as a one-to-one chat.
            if(contactType==2){
                chatType = EMMessage.ChatType.GroupChat;
            }

            msg = webShareMessage.setTitle(title)
                    .setSummary(desc)
                    .setImgUrl(img)
                    .setUrl(webpageUrl)
                    .setExtra(extendJsonObj)
                    .createMsg(userId, chatType);

        }catch (Exception e){
            Logger.logException(e);
        }
        return msg;
    }

    public void tryToSendMessage(String messageContent,String contactKey) {

        EMMessage msg = createMessage(messageContent,contactKey);
        // A null message means it could not be built, so failure is reported without attempting a
        // send.
        if(msg==null){
            if(viewListener!=null){
                viewListener.showSendFailed();
            }
        }
        else{
            // The status callback is attached before sending so an early completion is still
            // reported.
            try {
                msg.setMessageStatusCallback(msgSendCallBack);
                MessageManager.onMessageSend(msg);
                EMClient.getInstance().chatManager().sendMessage(msg);
            }catch (Exception e){
                Logger.logException(e);
                if(viewListener!=null){
                    viewListener.showSendFailed();
                }
            }
        }

    }

}
