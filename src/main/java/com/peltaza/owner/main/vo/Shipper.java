/*
 * Holds a user profile, with account, identity, location, vehicle, avatar and auth fields, and
 * moves it between Android components through a Parcel. Setters and getters store and return
 * values as given. writeToParcel writes the fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. That sequence is
 * the contract between the two, independent of where the fields are declared.
 */
package com.peltaza.owner.main.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Account and profile record passed between components as a Parcelable.
 */
public class Shipper implements Parcelable {
    private String id;                  //ID
    private String mobile;              //电话号
    private String driver_name;         //名称
    private String driver_pic_path;     //司机照片路径
    private String license_plate;       //车牌号
    private String location;            //位置
    private String distance;            //距离
    private String truck_cat_id;        //车辆类型ID
    private String truck_length_id;     //车长度ID
    private String load_weight;         //载重
    private String reg_time;            //定位刷新时间
    private String last_latitude;       //上次定位纬度
    private String last_longitude;      //上次定位经度
    private String driver_pic_thumbnail_path;   //司机照片缩略图路径
    private String is_authenticate;     //是否已认证
    /**
     * The access token is a plain String field and is written into the Parcel along with the rest
     * of the profile.
     */
    private String access_token;                            //Access Token

    private String real_name;    //认证信息中的真实名称
    private String qq_number;
    private String head_portrait_pic_path;              //头像原图路径
    private String head_portrait_pic_thumbnail_path;    //头像缩略图路径
    private String account_name;
    private String email;    //电子邮箱
    /**
     * is_personal_auth and is_company_auth are ints, unlike is_authenticate, which is a String, so
     * they are parcelled with writeInt and readInt.
     */
    private int is_personal_auth;//	是否已进行个人认证
    private int is_company_auth;//	是否已进行企业认证

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setQq_number(String qq_number) {
        this.qq_number = qq_number;
    }

    public void setHead_portrait_pic_path(String head_portrait_pic_path) {
        this.head_portrait_pic_path = head_portrait_pic_path;
    }

    public void setHead_portrait_pic_thumbnail_path(String head_portrait_pic_thumbnail_path) {
        this.head_portrait_pic_thumbnail_path = head_portrait_pic_thumbnail_path;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getQq_number() {
        return qq_number;
    }

    public String getHead_portrait_pic_path() {
        return head_portrait_pic_path;
    }

    public String getHead_portrait_pic_thumbnail_path() {
        return head_portrait_pic_thumbnail_path;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Any int is stored unchanged; this class gives no meaning to particular values.
     */
    public void setIs_personal_auth(int is_personal_auth) {
        this.is_personal_auth = is_personal_auth;
    }

    public void setIs_company_auth(int is_company_auth) {
        this.is_company_auth = is_company_auth;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getEmail() {
        return email;
    }

    public int getIs_personal_auth() {
        return is_personal_auth;
    }

    public int getIs_company_auth() {
        return is_company_auth;
    }


    /**
     * company_name's accessors come before its declaration further down; where a field is declared
     * does not limit which methods can use it.
     */
    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    /**
     * Declared after the methods yet parcelled last, after the two auth ints; declaration position
     * has no bearing on the Parcel layout.
     */
    private String company_name; //	企业名称



     public void setId(String id){
         this.id=id;
     }
     public void setMobile(String mobile){
         this.mobile=mobile;
     }
     public void setDriver_name(String driver_name){
         this.driver_name=driver_name;
     }
     public void setDriver_pic_path(String driver_pic_path){
         this.driver_pic_path=driver_pic_path;
     }
     public void setLicense_plate(String license_plate){
         this.license_plate=license_plate;
     }
     public void setLocation(String location){
         this.location=location;
     }
     public void setDistance(String distance){
         this.distance=distance;
     }
     public void setTruck_cat_id(String truck_cat_id){
         this.truck_cat_id=truck_cat_id;
     }
     public void setTruck_length_id(String truck_length_id){
         this.truck_length_id=truck_length_id;
     }
     public void setLoad_weight(String load_weight){
         this.load_weight=load_weight;
     }
     public void setReg_time(String reg_time){
         this.reg_time=reg_time;
     }
     public void setLast_latitude(String last_latitude){
         this.last_latitude=last_latitude;
     }
     public void setLast_longitude(String last_longitude){
         this.last_longitude=last_longitude;
     }
     public void setDriver_pic_thumbnail_path(String driver_pic_thumbnail_path){
         this.driver_pic_thumbnail_path=driver_pic_thumbnail_path;
     }
     public void setIs_authenticate(String is_authenticate){
         this.is_authenticate=is_authenticate;
     }
     public void setAccess_token(String access_token){
         this.access_token=access_token;
     }

    public String getId(){ return id;}
     public String getMobile(){ return mobile;}


    public String getDriver_name(){ return driver_name;}
     public String getDriver_pic_path(){ return driver_pic_path;}
     public String getLicense_plate(){ return license_plate;}

    public String getLocation(){ return location;}
     public String getDistance(){ return distance;}
     public String getTruck_cat_id(){ return truck_cat_id;}
     public String getTruck_length_id(){ return truck_length_id;}
     public String getLoad_weight(){ return load_weight;}
     public String getReg_time(){ return reg_time;}
     public String getLast_latitude(){ return last_latitude;}
     public String getLast_longitude(){ return last_longitude;}
     public String getDriver_pic_thumbnail_path(){ return driver_pic_thumbnail_path;}
     public String getIs_authenticate(){ return is_authenticate;}
     public String getAccess_token(){ return access_token;}

    /**
     * Reads values back in the exact sequence writeToParcel writes them: sixteen core Strings,
     * four profile Strings, account_name and email, the two auth ints, then company_name. One read
     * out of place shifts every later value. Declaring this constructor removes the implicit
     * no-argument one, so code outside this package and its subclasses gets instances through
     * CREATOR.
     */
    protected Shipper(Parcel in) {
        id = in.readString();
        mobile = in.readString();
        driver_name = in.readString();
        driver_pic_path = in.readString();
        license_plate = in.readString();
        location = in.readString();
        distance = in.readString();
        truck_cat_id = in.readString();
        truck_length_id = in.readString();
        load_weight = in.readString();
        reg_time = in.readString();
        last_latitude = in.readString();
        last_longitude = in.readString();
        driver_pic_thumbnail_path = in.readString();
        is_authenticate = in.readString();
        access_token = in.readString();

        // The profile fields follow the sixteen core fields, and writeToParcel emits them at the
        // same point.
        real_name=in.readString();
        qq_number=in.readString();
        head_portrait_pic_path=in.readString();
        head_portrait_pic_thumbnail_path=in.readString();

        account_name=in.readString();
        email=in.readString();
        // Two readInt calls sit in the middle of the String reads. They must match the two
        // writeInt calls at the same position, or every value after them is misread.
        is_personal_auth=in.readInt();
        is_company_auth=in.readInt();
        // Read last, matching the final writeString.
        company_name=in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances, so it must
     * keep that name.
     */
    public static final Creator<Shipper> CREATOR = new Creator<Shipper>() {
        @Override
        public Shipper createFromParcel(Parcel in) {
            return new Shipper(in);
        }

        @Override
        public Shipper[] newArray(int size) {
            // Used when an array of profiles is read from a Parcel; the slots start as null.
            return new Shipper[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mobile);
        dest.writeString(driver_name);
        dest.writeString(driver_pic_path);
        dest.writeString(license_plate);
        dest.writeString(location);
        dest.writeString(distance);
        dest.writeString(truck_cat_id);
        dest.writeString(truck_length_id);
        dest.writeString(load_weight);
        dest.writeString(reg_time);
        dest.writeString(last_latitude);
        dest.writeString(last_longitude);
        dest.writeString(driver_pic_thumbnail_path);
        dest.writeString(is_authenticate);
        dest.writeString(access_token);
        dest.writeString(real_name);
        dest.writeString(qq_number);
        dest.writeString(head_portrait_pic_path);
        dest.writeString(head_portrait_pic_thumbnail_path);
        dest.writeString(account_name);
        dest.writeString(email);
        // The ints sit between email and company_name; keep them here or change the constructor to
        // match.
        dest.writeInt(is_personal_auth);
        dest.writeInt(is_company_auth);
        dest.writeString(company_name);
    }
}
