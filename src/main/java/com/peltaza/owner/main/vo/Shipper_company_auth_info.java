/*
 * Plain holder for a company verification record: company name, licence number, review status, and
 * the licence picture's full and thumbnail paths. Each is a String set and read through accessors
 * with no checks. Unlike the other records it is not Parcelable, so it cannot be put into an
 * Intent as a Parcelable extra.
 */
package com.peltaza.owner.main.vo;

public class Shipper_company_auth_info {
    private String id;                  //	ID
    private String company_name;         //	企业名称
    private String business_license;        //	营业执照编号
    /**
     * auth_status is raw text; no state values are interpreted here.
     */
    private String auth_status;         //	审核状态
    private String business_license_pic_path;
    private String business_license_pic_thumbnail_path;

    public String getBusiness_license_pic_path() {
        return business_license_pic_path;
    }

    public void setBusiness_license_pic_path(String business_license_pic_path) {
        this.business_license_pic_path = business_license_pic_path;
    }

    public String getBusiness_license_pic_thumbnail_path() {
        return business_license_pic_thumbnail_path;
    }

    public void setBusiness_license_pic_thumbnail_path(String business_license_pic_thumbnail_path) {
        this.business_license_pic_thumbnail_path = business_license_pic_thumbnail_path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }

    public String getId() {
        return id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public String getAuth_status() {
        return auth_status;
    }

    /**
     * Static nested holder for one picture's full and thumbnail paths; because it is static, it
     * needs no outer instance.
     */
    public static class BusinessLicensePicsEntity {
        private String pic_path;          //	原图路径
        private String pic_thumbnail_path; //	缩略图路径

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
}
