package io.bravitra.starfish.logic.model.message.conversation;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat message carrying a shared location: title, address and coordinates.
 */
public class LocationShareMessage extends MediaMessage
{
    /**
     * Keys read from the "chat" object of the payload.
     */
    private static String KEY_TITLE     = "title";
    private static String KEY_ADDRESS   = "address";
    private static String KEY_LATITUDE  = "latitude";
    private static String KEY_LONGITUDE = "longitude";

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    private String    title;
    private String    address;
    /**
     * Stays 0 when the payload gives no usable value.
     */
    private double    latitude;
    private double    longitude;

    public LocationShareMessage(JSONObject jsonObject)
    {
        super(jsonObject);
    }

    @Override
    public boolean getIsImportant()
    {
        return true;
    }

    @Override
    public String getNotificationString()
    {
        // Notification reads "sender name:" followed by the localized location label.
        String headStr = getSrcContact().getName() + ":";
        return headStr + IMLibManager.getContext().getString(R.string.IM_NOTIFICATION_CHAT_LOCATION);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad)
    {
        
        if (jsonPayLoad != null)
        {
            try
            {
                JSONObject jsonBody = (JSONObject)super.updatePayLoad(jsonPayLoad);
                // Without a "chat" object no field is changed.
                if(jsonBody != null && jsonBody.has("chat")){
                    
                    JSONObject chatJson = (JSONObject) JSONUtil.get(jsonBody, "chat");
                    if(chatJson.has(KEY_TITLE)){
                        setTitle(chatJson.getString(KEY_TITLE));
                    }
                    if(chatJson.has(KEY_ADDRESS)){
                        setAddress(chatJson.getString(KEY_ADDRESS));
                    }
                    if(chatJson.has(KEY_LATITUDE)){
                        // Coordinates come as strings; an empty string leaves the old value in
                        // place.
                        String strLatitude = chatJson.getString(KEY_LATITUDE);
                        if(CommonUtil.isValid(strLatitude)){
                            // A non-numeric string throws NumberFormatException, which the JSON
                            // catch below does not handle.
                            setLatitude(Double.valueOf(strLatitude));
                        }
                    }
                    if(chatJson.has(KEY_LONGITUDE)){
                        String strLongitude = chatJson.getString(KEY_LONGITUDE);
                        if(CommonUtil.isValid(strLongitude)){
                            setLongitude(Double.valueOf(strLongitude));
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                Logger.logException(e);
            }
        }

        // Returns the original payload, not the body the base returned.
        return jsonPayLoad;
    }
}
