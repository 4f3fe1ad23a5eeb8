package io.bravitra.starfish.logic.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdministratorInfo {

    @SerializedName("expires_at")
    @Expose
    public long expiresAt;
    @SerializedName("user_id")
    @Expose
    public long userID;
    @Expose
    public String role;

}
