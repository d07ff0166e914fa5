package com.brarenia.theGrill.models.LoginResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a login: the success flag, the signed-in user under "data" and, on a refusal, the
 * server's message. It is also what MysharedPreferences keeps as the customer info.
 */
public class LoginReponseObject {

    /**
     * Boxed Boolean, so a reply without the key leaves null and an unchecked unboxing throws.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null on a refused login.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Set on a refused login. It may be null, and the login screen then shows the text "null".
     */
    @SerializedName("error_message")
    @Expose
    private String errorMessage;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }

    /**
     * Null on a refused login; the stored customer info carries whatever is set here.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
