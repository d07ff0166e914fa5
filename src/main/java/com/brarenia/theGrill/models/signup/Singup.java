package com.brarenia.theGrill.models.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a sign-up: the success flag and, on a refusal, the server's message.
 */
public class Singup {

    /**
     * Unboxed by the sign-up screen, so a reply must carry it.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Key "error_message", unlike the "message" key of the other replies.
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

    /**
     * Null whenever the reply lacks "error_message".
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
