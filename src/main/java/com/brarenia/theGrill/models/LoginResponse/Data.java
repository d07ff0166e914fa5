package com.brarenia.theGrill.models.LoginResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user inside a login reply; every field is boxed or a String, so a missing key
 * leaves null.
 */
public class Data {

    /**
     * The user id, an Integer here while the stored and sent user ids are Strings.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Kept as text because the header switches on it as a String, e.g. "5" for an email login.
     */
    @SerializedName("login_type_id")
    @Expose
    private String loginTypeId;
    @SerializedName("social_app_id")
    @Expose
    private String socialAppId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * May be null. A switch on a null String throws NullPointerException, so check for null before
     * switching.
     */
    public String getLoginTypeId() {
        return loginTypeId;
    }

    public void setLoginTypeId(String loginTypeId) {
        this.loginTypeId = loginTypeId;
    }

    public String getSocialAppId() {
        return socialAppId;
    }

    public void setSocialAppId(String socialAppId) {
        this.socialAppId = socialAppId;
    }

}
