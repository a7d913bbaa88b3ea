/*
 * A bean for a shipper's personal verification record: name, id number, status text, and full-size
 * plus thumbnail paths for the two id card photos. Further credential pictures are held as a list
 * of CredentialsPicsEntity pairs. Every member is a plain setter or getter with no validation, so
 * fields start as null and hold whatever the caller last set.
 */
package com.peltaza.owner.main.vo;

import java.util.List;

public class Shipper_personal_auth_info {

    private String id;
    private String real_name;
    private String id_number;
    /**
     * Kept as text, so callers compare status values as strings and an unset status reads as null.
     */
    private String auth_status;
    private String id_card_positive_pic_path;//身份证正面照
    private String id_card_positive_pic_thumbnail_path;//证缩略图
    private String id_card_obverse_pic_path;//身份反面证照
    private String id_card_obverse_pic_thumbnail_path;//证缩略图
    private List<CredentialsPicsEntity> credentials_pics;

    public void setId(String id) {
        this.id = id;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }

    /**
     * Stores the caller's list object itself, so later changes made through either reference are
     * seen by both; the list stays null until this is called.
     */
    public void setCredentials_pics(List<CredentialsPicsEntity> credentials_pics) {
        this.credentials_pics = credentials_pics;
    }

    public String getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getId_number() {
        return id_number;
    }

    public String getAuth_status() {
        return auth_status;
    }

    /**
     * Returns the stored list object, not a copy, and may return null.
     */
    public List<CredentialsPicsEntity> getCredentials_pics() {
        return credentials_pics;
    }

    /**
     * Static nested, so instances need no enclosing record; each holds one full-size path and its
     * thumbnail path, with nothing tying the two to the same picture.
     */
    public static class CredentialsPicsEntity {

        private String pic_path;
        private String pic_thumbnail_path;

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setPic_thumbnail_path(String pic_thumbnail_path) {
            this.pic_thumbnail_path = pic_thumbnail_path;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getPic_thumbnail_path() {
            return pic_thumbnail_path;
        }
    }

    /**
     * The setters and getters of the four id card paths are independent, so a full-size path can
     * be set without its thumbnail and the other stays null.
     */
    public void setId_card_positive_pic_path(String id_card_positive_pic_path) {
        this.id_card_positive_pic_path = id_card_positive_pic_path;
    }

    public void setId_card_positive_pic_thumbnail_path(String id_card_positive_pic_thumbnail_path) {
        this.id_card_positive_pic_thumbnail_path = id_card_positive_pic_thumbnail_path;
    }

    public void setId_card_obverse_pic_path(String id_card_obverse_pic_path) {
        this.id_card_obverse_pic_path = id_card_obverse_pic_path;
    }

    public void setId_card_obverse_pic_thumbnail_path(String id_card_obverse_pic_thumbnail_path) {
        this.id_card_obverse_pic_thumbnail_path = id_card_obverse_pic_thumbnail_path;
    }

    public String getId_card_positive_pic_path() {
        return id_card_positive_pic_path;
    }

    public String getId_card_positive_pic_thumbnail_path() {
        return id_card_positive_pic_thumbnail_path;
    }

    public String getId_card_obverse_pic_path() {
        return id_card_obverse_pic_path;
    }

    public String getId_card_obverse_pic_thumbnail_path() {
        return id_card_obverse_pic_thumbnail_path;
    }
}
