/*
 * Shipper accounts of the backend replacement (see FreightServer): verification codes, register,
 * logins and access tokens, profile and avatar, personal and company verification, password
 * change, feedback, invitations and the consignee address book.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import stubserver.FreightServer.Failure;
import stubserver.FreightServer.Request;
import stubserver.FreightServer.Upload;

import static stubserver.FreightServer.object;
import static stubserver.FreightServer.ok;

/**
 * Keeps shippers, tokens, codes, invitations and feedback only in this object's maps and lists,
 * and FreightServer.resetState builds a new Accounts, so a reset forgets all of them. Tokens are
 * added at each register or login and never removed here, so earlier tokens of a shipper stay
 * valid alongside the new one.
 */
class Accounts {
    static final long CODE_LIFETIME = 10 * 60 * 1000;

    static class Shipper {
        String id;
        String mobile;
        String password;
        String real_name = "";
        String qq_number = "";
        String head_portrait_pic_path = FreightServer.picture("avatar-default");
        String head_portrait_pic_thumbnail_path = FreightServer.thumbnail("avatar-default");
        String city_id = "";
        String company_name = "";
        String channel_id = "";
        String device_type = "";
        String reg_time = FreightServer.now();
        int is_personal_auth;
        int is_company_auth;
        Map<String, Object> personalAuth;
        Map<String, Object> companyAuth;
        final List<Map<String, Object>> addresses = new ArrayList<Map<String, Object>>();
        final Set<String> familiarDriverIds = new LinkedHashSet<String>();
    }

    static class Code {
        final String value;
        long expires = System.currentTimeMillis() + CODE_LIFETIME;

        Code(String value) {
            this.value = value;
        }
    }

    private final FreightServer server;
    private final Random random = new Random();
    final Map<String, Shipper> shippers = new LinkedHashMap<String, Shipper>();
    private final Map<String, Shipper> tokens = new HashMap<String, Shipper>();
    private final Map<String, Code> codes = new HashMap<String, Code>();
    final List<Map<String, Object>> invitations = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> feedbacks = new ArrayList<Map<String, Object>>();
    private int lastShipperId;
    private int lastAddressId;

    Accounts(FreightServer server) {
        this.server = server;
        server.route("/index.php/api/shipper/sendRegVerificationCode", r -> {
            String value = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile(r), new Code(value));
            // No text message is sent, whatever the reply says: the six-digit code is zero-padded
            // (42 gives 000042) and comes back in the reply as value. A later request for the same
            // mobile replaces the earlier code.
            return ok("验证码已发送", "value", value);
        });
        server.route("/index.php/api/shipper/reg", r -> {
            if (shippers.containsKey(mobile(r))) {
                throw new Failure(1003, "该手机号已注册");
            }
            String password = r.required("password", "密码");
            // Runs after the password check, so a call without a password fails before the code is
            // used up and the code can still be sent again.
            useCode(r);
            Shipper shipper = new Shipper();
            shipper.id = String.valueOf(++lastShipperId);
            shipper.mobile = mobile(r);
            shipper.password = password;
            shippers.put(shipper.mobile, shipper);
            return ok("注册成功", "shipper", view(shipper, newToken(shipper)));
        });
        server.route("/index.php/api/shipper/login", r -> {
            Shipper shipper = registered(r);
            useCode(r);
            return ok("登录成功", "shipper", view(shipper, newToken(shipper)));
        });
        server.route("/index.php/api/shipper/loginWithPassword", r -> {
            Shipper shipper = shippers.get(r.get("mobile"));
            if (shipper == null || !shipper.password.equals(r.get("password"))) {
                throw new Failure(1004, "手机号或密码错误");
            }
            return ok("登录成功", "shipper", view(shipper, newToken(shipper)));
        });
        server.route("/index.php/api/shipper/forgetPassword", r -> {
            Shipper shipper = registered(r);
            String password = r.required("password", "新密码");
            useCode(r);
            shipper.password = password;
            return ok("密码已重置，请重新登录");
        });
        server.route("/index.php/api/shipper/updateBaiduPushInfo", r -> {
            Shipper shipper = shipper(r);
            shipper.channel_id = r.required("channel_id", "channel_id");
            shipper.device_type = r.get("device_type");
            return ok("推送信息已更新");
        });
        server.route("/index.php/api/shipper/updateInfo", r -> {
            Shipper shipper = shipper(r);
            if (!r.get("city_id").isEmpty()) {
                if (server.city(r.get("city_id")) == null) {
                    throw new Failure(1001, "城市不存在");
                }
                shipper.city_id = r.get("city_id");
            }
            if (!r.get("qq").isEmpty()) {
                shipper.qq_number = r.get("qq");
            }
            for (Upload upload : r.files("head_portrait_pic")) {
                shipper.head_portrait_pic_path = shipper.head_portrait_pic_thumbnail_path = server.saveUpload(upload, "avatar");
            }
            boolean changed = r.params.size() > 1 || !r.files.isEmpty();
            return ok(changed ? "信息提交成功" : "获取成功", "shipper", view(shipper, r.get("access_token")));
        });
        server.route("/index.php/api/shipper/getAuthInfo", r -> {
            Shipper shipper = shipper(r);
            return ok("获取成功", "shipper_personal_auth_info", shipper.personalAuth != null ? shipper.personalAuth
                            : object("id", "", "real_name", "", "id_number", "", "auth_status", "0", "id_card_positive_pic_path", null,
                            "id_card_positive_pic_thumbnail_path", null, "id_card_obverse_pic_path", null,
                            "id_card_obverse_pic_thumbnail_path", null, "credentials_pics", new ArrayList<Object>()),
                    "shipper_company_auth_info", shipper.companyAuth != null ? shipper.companyAuth
                            : object("id", "", "company_name", "", "business_license", "", "auth_status", "0",
                            "business_license_pic_path", null, "business_license_pic_thumbnail_path", null));
        });
        server.route("/index.php/api/shipper/personalAuth", r -> {
            Shipper shipper = shipper(r);
            List<Upload> front = r.files("id_card_positive_pic"), back = r.files("id_card_obverse_pic");
            if (r.get("real_name").isEmpty() || r.get("id_number").isEmpty() || front.isEmpty() || back.isEmpty()) {
                throw new Failure(1001, "信息不完整");
            }
            if (!r.get("id_number").matches("\\d{17}[\\dXx]")) {
                throw new Failure(1001, "身份证号码格式不正确");
            }
            String frontPath = server.saveUpload(front.get(0), "idcard"), backPath = server.saveUpload(back.get(0), "idcard");
            List<Object> pics = new ArrayList<Object>();
            pics.add(object("pic_path", frontPath, "pic_thumbnail_path", frontPath));
            pics.add(object("pic_path", backPath, "pic_thumbnail_path", backPath));
            // Approved at once, standing for the staff review that is not here.
            shipper.personalAuth = object("id", shipper.id, "real_name", r.get("real_name"), "id_number", r.get("id_number"),
                    "auth_status", "1", "id_card_positive_pic_path", frontPath, "id_card_positive_pic_thumbnail_path", frontPath,
                    "id_card_obverse_pic_path", backPath, "id_card_obverse_pic_thumbnail_path", backPath, "credentials_pics", pics);
            shipper.real_name = r.get("real_name");
            shipper.is_personal_auth = 1;
            return ok("个人认证成功", "shipper_personal_auth_info", shipper.personalAuth, "shipper", view(shipper, r.get("access_token")));
        });
        server.route("/index.php/api/shipper/companyAuth", r -> {
            Shipper shipper = shipper(r);
            List<Upload> licence = r.files("business_license_pic");
            if (r.get("company_name").isEmpty() || r.get("business_license").isEmpty() || licence.isEmpty()) {
                throw new Failure(1001, "信息不完整");
            }
            String path = server.saveUpload(licence.get(0), "licence");
            shipper.companyAuth = object("id", shipper.id, "company_name", r.get("company_name"), "business_license", r.get("business_license"),
                    "auth_status", "1", "business_license_pic_path", path, "business_license_pic_thumbnail_path", path);
            shipper.company_name = r.get("company_name");
            shipper.is_company_auth = 1;
            return ok("企业认证成功", "shipper_company_auth_info", shipper.companyAuth, "shipper", view(shipper, r.get("access_token")));
        });
        server.route("/index.php/api/shipper/changePassword", r -> {
            Shipper shipper = shipper(r);
            if (!shipper.password.equals(r.get("old_password"))) {
                throw new Failure(1004, "原密码错误");
            }
            shipper.password = r.required("password", "新密码");
            return ok("密码修改成功");
        });
        server.route("/index.php/api/shipper/feedback", r -> {
            Shipper shipper = shipper(r);
            feedbacks.add(object("id", String.valueOf(feedbacks.size() + 1), "shipper_id", shipper.id,
                    "content", r.required("content", "反馈内容"), "time", FreightServer.now()));
            return ok("感谢您的反馈，我们会尽快处理");
        });
        server.route("/index.php/api/shipper/invite", r -> {
            Shipper shipper = shipper(r);
            if (!r.get("type").equals("shipper") && !r.get("type").equals("driver")) {
                throw new Failure(1001, "邀请类型不正确");
            }
            Map<String, Object> invitation = object("id", String.valueOf(invitations.size() + 1), "shipper_id", shipper.id,
                    "mobile", mobile(r), "type", r.get("type"), "invite_time", FreightServer.now());
            invitations.add(invitation);
            // The invitation is only appended to invitations; nothing reaches the invited mobile,
            // whatever the reply says.
            return ok("邀请短信已发送", "invitation", invitation);
        });
        server.route("/index.php/api/shipper/getShipperConsigneeAddress",
                r -> ok("获取成功", "shipper_consignee_addresses", shipper(r).addresses));
        server.route("/index.php/api/shipperConsigneeAddress/add", r -> {
            Shipper shipper = shipper(r);
            Map<String, Object> address = object("id", String.valueOf(++lastAddressId), "is_default", shipper.addresses.isEmpty() ? "1" : "0");
            shipper.addresses.add(fill(address, r));
            return ok("地址新增成功", "shipper_consignee_address", address);
        });
        server.route("/index.php/api/shipperConsigneeAddress/update", r -> {
            Map<String, Object> address = address(shipper(r), r);
            fill(address, r);
            return ok("地址更改成功", "shipper_consignee_address", address);
        });
        server.route("/index.php/api/shipperConsigneeAddress/delete", r -> {
            Shipper shipper = shipper(r);
            shipper.addresses.remove(address(shipper, r));
            return ok("删除成功", "shipper_consignee_addresses", shipper.addresses);
        });
    }

    /**
     * Sets each expiry to 0 rather than removing the code, so a later call with the right code
     * gets 验证码已经过期 (expired) rather than 验证码错误 (wrong code).
     */
    void expireCodes() {
        for (Code code : codes.values()) {
            code.expires = 0;
        }
    }

    /** The shipper whose access_token the call carries; code 20003 when it is missing or unknown. */
    Shipper shipper(Request r) throws Failure {
        Shipper shipper = tokens.get(r.get("access_token"));
        if (shipper == null) {
            throw new Failure(20003, "验证失败，请重新登录");
        }
        return shipper;
    }

    /** The Shipper object of the app's vo (login, register, profile), with the token in use. */
    Map<String, Object> view(Shipper shipper, String token) {
        return object("id", shipper.id, "mobile", shipper.mobile, "driver_name", "", "driver_pic_path", "", "license_plate", "",
                "location", server.location(server.city(shipper.city_id)), "city_id", shipper.city_id, "distance", "",
                "truck_cat_id", "", "truck_length_id", "", "load_weight", "", "reg_time", shipper.reg_time,
                "last_latitude", "", "last_longitude", "", "driver_pic_thumbnail_path", "",
                "is_authenticate", shipper.is_personal_auth + shipper.is_company_auth > 0 ? "1" : "0", "access_token", token,
                "real_name", shipper.real_name, "qq_number", shipper.qq_number, "head_portrait_pic_path", shipper.head_portrait_pic_path,
                "head_portrait_pic_thumbnail_path", shipper.head_portrait_pic_thumbnail_path, "account_name", shipper.mobile,
                "email", "", "is_personal_auth", shipper.is_personal_auth, "is_company_auth", shipper.is_company_auth,
                "company_name", shipper.company_name, "channel_id", shipper.channel_id);
    }

    private String newToken(Shipper shipper) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, shipper);
        return token;
    }

    private static String mobile(Request r) throws Failure {
        if (!r.get("mobile").matches("1\\d{10}")) {
            throw new Failure(1001, "手机号码格式不正确");
        }
        return r.get("mobile");
    }

    private Shipper registered(Request r) throws Failure {
        Shipper shipper = shippers.get(mobile(r));
        if (shipper == null) {
            throw new Failure(1002, "该手机号未注册");
        }
        return shipper;
    }

    /** Checks the code sent to the call's mobile and uses it up. */
    private void useCode(Request r) throws Failure {
        Code code = codes.get(r.get("mobile"));
        if (code == null || !code.value.equals(r.required("code", "验证码"))) {
            throw new Failure(1004, "验证码错误");
        }
        if (code.expires < System.currentTimeMillis()) {
            throw new Failure(1004, "验证码已经过期");
        }
        codes.remove(r.get("mobile"));
    }

    private Map<String, Object> address(Shipper shipper, Request r) throws Failure {
        for (Map<String, Object> address : shipper.addresses) {
            if (address.get("id").equals(r.get("id"))) {
                return address;
            }
        }
        throw new Failure(1002, "地址不存在");
    }

    /** Sets the address fields from the call: a city of the chosen province, coordinates as sent (0 when none). */
    private Map<String, Object> fill(Map<String, Object> address, Request r) throws Failure {
        FreightServer.City city = server.city(r.required("consignee_city_id", "城市"));
        if (city == null || !server.province(city).province_id.equals(r.required("consignee_province_id", "省份"))) {
            throw new Failure(1001, "省份或城市不正确");
        }
        Double latitude = r.number("consignee_latitude"), longitude = r.number("consignee_longitude");
        Map<String, Object> values = object("consignee", r.required("consignee", "收货人"),
                "consignee_phone", r.required("consignee_phone", "联系电话"),
                "consignee_province_id", r.get("consignee_province_id"), "consignee_city_id", r.get("consignee_city_id"),
                "consignee_detail_address", r.required("consignee_detail_address", "详细地址"),
                "consignee_district", r.get("consignee_district"),
                "consignee_latitude", String.valueOf(latitude == null ? 0.0 : latitude),
                "consignee_longitude", String.valueOf(longitude == null ? 0.0 : longitude));
        address.putAll(values);
        return address;
    }
}
