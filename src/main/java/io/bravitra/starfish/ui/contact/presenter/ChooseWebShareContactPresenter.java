package io.bravitra.starfish.ui.contact.presenter;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.JSONUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.manager.server.MessageManager;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.message.conversation.WebShareMessage;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONObject;

@NBSInstrumented
public class ChooseWebShareContactPresenter {

    public interface IViewListener {

        void showSendSuccess();

        void showSendFailed();

    }

    private IViewListener viewListener;

    public ChooseWebShareContactPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    private WebShareMessage createMessage(String webShareMsg, Contact peerContact) {
        // Any exception while parsing or filling in turns the whole result into null, which
        // tryToSendMessage reports as a send failure.
        WebShareMessage webShareMessage = new WebShareMessage(null);
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(webShareMsg);
            String title = JSONUtil.getString(jsonObject, "title");
            String summary = JSONUtil.getString(jsonObject, "summary");
            String img = JSONUtil.getString(jsonObject, "image");
            String webPage = JSONUtil.getString(jsonObject, "web_page");
            JSONObject jsonExtra = JSONUtil.getJSONObject(jsonObject,"extra");

            // Type, content type and message type all take the same value 7.
            webShareMessage.setType(Message.MESSAGE_TYPE_WEB_SHARE_CREATE);
            webShareMessage.setContentType(Message.MESSAGE_TYPE_WEB_SHARE_CREATE);
            webShareMessage.setMessageType(Message.MESSAGE_TYPE_WEB_SHARE_CREATE);
            if (null != peerContact) {
                webShareMessage.setPeerKey(peerContact.getContactKey());
            }
            webShareMessage.setDestContact(peerContact);
            webShareMessage.setScopeOrgId(OrgPool.getInstance().getCurrentOrgID());
            Member myself = MemberPool.getInstance().getMemberByID(Owner.getInstance().getId());
            webShareMessage.setSrcContact(myself);
            webShareMessage.setContentForConversation(title);
            webShareMessage.setPrivacyData(title);
            // Creation time in whole seconds, narrowed to int.
            webShareMessage.setCreateAt((int) (System.currentTimeMillis() / 1000));
            // Local ids come from a persisted counter starting from 1; with nothing stored the
            // first id is 2. The id is stored negated (e.g. -2) while sending.
            long maxLocalId = PrefConfig.getLong("last_message_id", 1L) + 1;
            PrefConfig.setLong("last_message_id", maxLocalId);
            webShareMessage.setId(-maxLocalId);
            webShareMessage.setMessageState(ConversationMessage.ConversationMessageState.IS_SENDING.ordinal());

            webShareMessage.setPaperUrl(webPage);
            webShareMessage.setTitle(title);
            webShareMessage.setSummary(summary);
            webShareMessage.setImgUrl(img);
            webShareMessage.setExtra(jsonExtra);
        } catch (Exception e) {
            Logger.logException(e);
            webShareMessage = null;
        }
        return webShareMessage;
    }

    public void tryToSendMessage(String webShareMsg, Contact peerContact) {
        final WebShareMessage webShareMessage = createMessage(webShareMsg, peerContact);
        if (null == webShareMessage) {
            if (null != viewListener) {
                viewListener.showSendFailed();
            }
        } else {
            // peerContact is dereferenced here without a null check, although createMessage
            // accepts null.
            String address = peerContact.getContactKey();
            MessageManager.sendWebShareMessage(address, webShareMessage, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    if (null != viewListener) {
                        viewListener.showSendSuccess();
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    if (null != viewListener) {
                        viewListener.showSendFailed();
                    }
                }
            });
        }
    }
}
