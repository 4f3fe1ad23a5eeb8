package io.bravitra.starfish.logic.common;

import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.conversation.ChatMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ 处理逻辑：
 * 1. 编辑框输入 文字 @ 时对弹框业务逻辑的处理
 */
public class AtLogic {

    /**
     * Lazily created shared instance. Creation is not synchronized, so this relies on first use
     * happening from a single thread.
     */
    public static AtLogic instance;

    public static AtLogic getInstance() {
        if (instance == null) {
            instance = new AtLogic();
        }
        return instance;
    }

    /**
     * A message is never treated as mentioning the current user when that user sent it as a
     * member.
     */
    public boolean isAtMe(ChatMessage chatMessage){
        if (chatMessage == null){
            return false;
        }
        if (chatMessage.getSrcId() == Owner.getInstance().getId() && chatMessage.getSrcType() == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()){
            return false;
        }
        return isContentAtMe(chatMessage.getContentForConversation());
    }

    public boolean isContentAtMe(String messageContent) {
        // 用户名按字面匹配，避免其中的正则特殊字符
        String patternStr = "([^A-Z0-9a-z]|^)@" + Pattern.quote(String.valueOf(Owner.getInstance().getName())) + "([\\s]|$)";
        Pattern p = Pattern.compile(patternStr);
        Matcher m = p.matcher(messageContent);
        return m.find();
    }

    /**
     * 判断是否需要显示@列表
     */
    public boolean isNeedShow(CharSequence s, int start, int before, int count) {
        boolean showList = true;
        // The text is exactly a single '@' typed at the start. The regex below cannot match this,
        // because it needs a character before '@'.
        if (start ==0 && count == 1 && before == 0 && s.toString().equals("@")) {
            showList = true;
        }else {
            if (count > 0) {
                // Only the text up to the end of the insertion is checked. For "hi @" with start=3
                // and count=1, temp is "hi @", which matches. For "a@", the '@' follows a letter,
                // so no list is shown.
                CharSequence temp = s.subSequence(0, start + count);
                Pattern p1 = Pattern.compile("[^A-Z0-9a-z]@$");
                Matcher m1 = p1.matcher(temp);
                showList = m1.find();
            }else{
                // Deletions never open the list.
                showList = false;
            }
        }
        return showList;
    }
}
