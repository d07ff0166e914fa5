/*
 * Models one entry of a categories-style response as Gson decodes it: an id, name and image, plus
 * a nested menu list and branch, restaurant and contact details taken from the same JSON object.
 * Every accessor only reads or writes its own field, so the object holds exactly what the JSON
 * carried, with null for each absent key. Because it is Serializable, it can be passed whole
 * through Java serialization, which then also writes the menu list.
 */
package com.brarenia.theGrill.models.getCategoriesResponse;

import com.brarenia.theGrill.models.mobileAppMainData.TopDishList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members; adding,
 * removing or retyping a field changes it, and copies serialized earlier no longer read back.
 */
public class Datum implements Serializable {

    @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * Gson picks the runtime type from the JSON value, for example Double for 12 or a map for
         * an object, so readers must check the type first.
         */
        @SerializedName("likes")
        @Expose
        private Object likes;
        /**
         * JSON keys are case-sensitive, so only a capital-M Menu key fills this; when that key is
         * absent the list stays null, not empty, and callers must check before iterating. For Java
         * serialization every TopDishList element must itself be Serializable, or writing throws
         * NotSerializableException.
         */
        @SerializedName("Menu")
        @Expose
        private List<TopDishList> menu = null;
        @SerializedName("order_taking")
        @Expose
        private Boolean orderTaking;
        @SerializedName("contact_person")
        @Expose
        private String contactPerson;
        @SerializedName("contact_number")
        @Expose
        private String contactNumber;
        @SerializedName("restaurant_name")
        @Expose
        private String restaurantName;
        @SerializedName("branch_name")
        @Expose
        private String branchName;
        @SerializedName("branch_logo")
        @Expose
        private String branchLogo;
        @SerializedName("currency")
        @Expose
        private String currency;
        /**
         * This is separate from id and restbranchId; each comes from its own key, and none is
         * filled from another.
         */
        @SerializedName("restaurant_id")
        @Expose
        private Integer restaurantId;

        @SerializedName("restbranch_id")
        @Expose
        private Integer restbranchId;
        @SerializedName("restbranch_name")
        @Expose
        private String restbranchName;
        @SerializedName("restbranch_address")
        @Expose
        private String restbranchAddress;


        /**
         *
         * @return
         * The id
         */
        public Integer getId() {
            return id;
        }

        /**
         *
         * @param id
         * The id
         */
        public void setId(Integer id) {
            this.id = id;
        }

        /**
         *
         * @return
         * The name
         */
        public String getName() {
            return name;
        }

        /**
         *
         * @param name
         * The name
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         *
         * @return
         * The image
         */
        public String getImage() {
            return image;
        }

        /**
         *
         * @param image
         * The image
         */
        public void setImage(String image) {
            this.image = image;
        }

        /**
         *
         * @return
         * The likes
         */
        public Object getLikes() {
            return likes;
        }

        /**
         *
         * @param likes
         * The likes
         */
        public void setLikes(Object likes) {
            this.likes = likes;
        }

    public Integer getRestbranchId() {
        return restbranchId;
    }

    public void setRestbranchId(Integer restbranchId) {
        this.restbranchId = restbranchId;
    }

    public String getRestbranchName() {
        return restbranchName;
    }

    public void setRestbranchName(String restbranchName) {
        this.restbranchName = restbranchName;
    }

    public String getRestbranchAddress() {
        return restbranchAddress;
    }

    public void setRestbranchAddress(String restbranchAddress) {
        this.restbranchAddress = restbranchAddress;
    }

    public Integer getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(Integer restaurantId) {
        this.restaurantId = restaurantId;
    }

    /**
         *
         * @return
         * The contactPerson
         */
        public String getContactPerson() {
            return contactPerson;
        }

        /**
         *
         * @param orderTaking
         * The contact_person
         */
        public void setContactPerson(String orderTaking) {
            // The String parameter, named orderTaking, goes into contactPerson, and the Boolean
            // orderTaking field is left unchanged.
            this.contactPerson = orderTaking;
        }


        public String getContactNumber() {
            return contactNumber;
        }

        /**
         *
         * @param contactNumber
         * The contact_number
         */
        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getRestaurantName() {
            return restaurantName;
        }

        /**
         *
         * @param restaurantName
         * The restaurant_name
         */
        public void setRestaurantName(String restaurantName) {
            this.restaurantName = restaurantName;
        }
    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchLogo() {
        return branchLogo;
    }

    public void setBranchLogo(String branchLogo) {
        this.branchLogo = branchLogo;
    }


    /**
     * Returns the stored list itself, so code that edits the result edits this object's menu.
     */
    public List<TopDishList> getMenu() {
        return menu;
    }

    /**
     *
     * @param menu
     * The Menu
     */
    public void setMenu(List<TopDishList> menu) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // through getMenu.
        this.menu = menu;
    }

    /**
     *
     * @return
     * The orderTaking
     */
    public Boolean getOrderTaking() {
        return orderTaking;
    }

    /**
     *
     * @param orderTaking
     * The order_taking
     */
    public void setOrderTaking(Boolean orderTaking) {
        this.orderTaking = orderTaking;
    }
    /**
     * Returns the raw text from the currency key; no parsing or formatting into a currency code
     * happens here.
     */
    public String getCurrency() {
        return currency;
    }

    /**
     *
     * @param currency
     * The currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }


    }
