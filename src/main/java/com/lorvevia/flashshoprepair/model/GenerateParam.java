/*
 * Builds the encrypted request bodies that the app sends to its server, with one static method for
 * each server call. Each method gathers the call's fields and, for calls that need a session,
 * reads user_id and token from SPUtil. It takes the current Unix time, signs that time together
 * with a flattened copy of the fields using MD5, serializes a request object holding the same
 * values with Gson, AES-encrypts the JSON through MyAes and URL-encodes the result. Password
 * fields are MD5-hashed before they reach either the signature map or the request object. An
 * exception thrown inside a method's try block makes that method return null, so callers must be
 * ready for a null body.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.Config;
import com.lorvevia.flashshoprepair.net.request.BaseRequest;
import com.lorvevia.flashshoprepair.net.request.BespeakMasterWorkerRequest;
import com.lorvevia.flashshoprepair.net.request.CancelNotMoneyRequest;
import com.lorvevia.flashshoprepair.net.request.CancelOrderRequest;
import com.lorvevia.flashshoprepair.net.request.CheckSmsRequest;
import com.lorvevia.flashshoprepair.net.request.CheckUserNameRequest;
import com.lorvevia.flashshoprepair.net.request.CollectionCommunityRequest;
import com.lorvevia.flashshoprepair.net.request.CollectionInformationRequest;
import com.lorvevia.flashshoprepair.net.request.CommentCommunityRequest;
import com.lorvevia.flashshoprepair.net.request.CustomServiceRequest;
import com.lorvevia.flashshoprepair.net.request.EnterLateApplyRequest;
import com.lorvevia.flashshoprepair.net.request.EnterPayOrderRequest;
import com.lorvevia.flashshoprepair.net.request.EnterPriceFluctuationRequest;
import com.lorvevia.flashshoprepair.net.request.FeedbackRequest;
import com.lorvevia.flashshoprepair.net.request.ForgetPasswordRequest;
import com.lorvevia.flashshoprepair.net.request.ForgetWithdrawalsPasswordRequest;
import com.lorvevia.flashshoprepair.net.request.GetCommunityListRequest;
import com.lorvevia.flashshoprepair.net.request.GetMasterWorkerInfoAndLastTimeRequest;
import com.lorvevia.flashshoprepair.net.request.GetMasterWorkerInfoRequest;
import com.lorvevia.flashshoprepair.net.request.GetMasterWorkerListRequest;
import com.lorvevia.flashshoprepair.net.request.GetOpenCityRequest;
import com.lorvevia.flashshoprepair.net.request.GetOrderMasterWorkerListRequest;
import com.lorvevia.flashshoprepair.net.request.GetPriceFluctuationRequest;
import com.lorvevia.flashshoprepair.net.request.GetReleaseOrderRequest;
import com.lorvevia.flashshoprepair.net.request.GetRepairTypeRequest;
import com.lorvevia.flashshoprepair.net.request.GetUserCouponRequest;
import com.lorvevia.flashshoprepair.net.request.GetWeiXinPayOrderRequest;
import com.lorvevia.flashshoprepair.net.request.InformationDetailsRequest;
import com.lorvevia.flashshoprepair.net.request.InformationRequest;
import com.lorvevia.flashshoprepair.net.request.LoginFromPassword;
import com.lorvevia.flashshoprepair.net.request.OrderForWithdrawalsRequest;
import com.lorvevia.flashshoprepair.net.request.PaymentOrderRequest;
import com.lorvevia.flashshoprepair.net.request.PreservationSelfDataRequest;
import com.lorvevia.flashshoprepair.net.request.RegisterFromPhoneRequest;
import com.lorvevia.flashshoprepair.net.request.ReleaseCommunityRequest;
import com.lorvevia.flashshoprepair.net.request.ReleaseOrderRequest;
import com.lorvevia.flashshoprepair.net.request.ReplyCommunityRequest;
import com.lorvevia.flashshoprepair.net.request.ResetWithdrawalsPasswordRequest;
import com.lorvevia.flashshoprepair.net.request.ScoreRequest;
import com.lorvevia.flashshoprepair.net.request.SelectMasterWorkerRequest;
import com.lorvevia.flashshoprepair.net.request.SendNowCityRequest;
import com.lorvevia.flashshoprepair.net.request.SendSmsCodeRequest;
import com.lorvevia.flashshoprepair.net.request.SetLoginPasswordRequest;
import com.lorvevia.flashshoprepair.net.request.UpdateBindPhoneRequest;
import com.lorvevia.flashshoprepair.net.request.UserAgreementPassword;
import com.lorvevia.flashshoprepair.net.request.UserLogoutRequest;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.MD5;
import com.lorvevia.flashshoprepair.util.MyAes;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成请求参数
 */
public class GenerateParam {

    /**
     * 密码登录
     */
    public static String loginFromPassword(String user_name,String password) {
        // Starts as null and stays null if any step in the try throws, which is the only failure
        // signal a caller gets back.
        String strJson = null;
        try {
            // The password is replaced by its MD5 digest before anything else, so the signature
            // map and the serialized request both carry the digest and never the typed text.
            // Moving this line below the map would sign one value and send another.
            password = MD5.getMd5(password);

            // One timestamp string feeds both the signature and the request object. Reading the
            // clock twice could give two different seconds, and then the sign would not match the
            // time that is sent.
            String str_time = CommonUtils.getStrUnixTime();

            // The map holds exactly the fields that get signed: version, client and the call's own
            // parameters, but not the app key, the time or the sign itself. A HashMap keeps no
            // insertion order, so the order of these puts has no effect beyond whatever ordering
            // CommonUtils.map2Str applies.
            Map<String, String> map = new HashMap<>();
            map.put("version",Config.getVersion());
            map.put("client","android");
            map.put("phone",user_name);
            map.put("password",password);

            // The sign comes from the two-argument MD5.getMd5 over the timestamp and the flattened
            // map. A value placed in the request object without a matching map entry would travel
            // unsigned, and a map value that differs from the object's would give a sign for data
            // that is not sent.
            String signMd5 = MD5.getMd5(str_time,CommonUtils.map2Str(map));

            // Gson takes the JSON keys from the request class's fields, while the map keys above
            // are typed by hand, so the two spellings must stay in step. The fixed app key string,
            // the time and the sign come first, then version and client, which is the argument
            // order every request constructor in this class uses.
            String json = new Gson().toJson(new LoginFromPassword("YOUR_APP_KEY",str_time,signMd5,Config.getVersion(),"android",user_name,password));

            // MyAes encrypts the JSON, and the single-argument URLEncoder.encode then
            // percent-escapes any reserved characters in the ciphertext string using the platform
            // default charset.
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            // The exception is only printed. The method still returns normally, with strJson left
            // null.
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取用户协议
     */
    public static String userAgreement(String type) {
        String strJson = null;
        try {
            // Nothing is read from SPUtil here, so the agreement request can be built before
            // anyone has logged in.
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version",Config.getVersion());
            map.put("client","android");
            // type is signed and sent exactly as the caller passes it. A HashMap accepts a null
            // value, so a null type still enters both the map and the request object.
            map.put("type",type);

            String signMd5 = MD5.getMd5(str_time,CommonUtils.map2Str(map));

            // UserAgreementPassword carries the five header fields plus type and nothing else.
            String json = new Gson().toJson(new UserAgreementPassword("YOUR_APP_KEY",str_time,signMd5,Config.getVersion(),"android",type));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strJson;
    }


    /**
     * 获取验证码
     */
    public static String sendSmsCode(String user_name, String sms_type) {
        String strJson = null;
        try {
            // Like the other calls that come before login, this one reads no session, and the
            // phone number passed in is the only identity it sends.
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version",Config.getVersion());
            map.put("client","android");
            // The caller's user_name is signed under the key phone; the request object receives
            // the same string in the position after client.
            map.put("phone",user_name);
            // sms_type is signed unchanged. The same key also appears in checkSms,
            // resetWithdrawalsPassword and updateBindPhone.
            map.put("sms_type",sms_type);

            String signMd5 = MD5.getMd5(str_time,CommonUtils.map2Str(map));

            String json = new Gson().toJson(new SendSmsCodeRequest("YOUR_APP_KEY",str_time,signMd5,Config.getVersion(),"android",user_name,sms_type));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 校验验证码
     */
    public static String checkSms(String user_name, String edit_code, String sms_type) {
        String strJson = null;

        try {
            // No session fields are sent: the body holds only the phone, the code and its type,
            // along with the header.
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version",Config.getVersion());
            map.put("client","android");
            map.put("phone",user_name);
            // The code the user typed, edit_code, is signed under the key sms_code.
            // CheckSmsRequest receives it right after the phone, so both copies hold the same
            // text.
            map.put("sms_code",edit_code);
            map.put("sms_type",sms_type);

            String signMd5 = MD5.getMd5(str_time,CommonUtils.map2Str(map));

            // The constructor arguments follow the same order as the puts above (phone, code,
            // type). All three are Strings, so swapping two of them would still compile and would
            // send values that differ from the signed ones.
            String json = new Gson().toJson(new CheckSmsRequest("YOUR_APP_KEY",str_time,signMd5,Config.getVersion(),"android",user_name,edit_code,sms_type));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 用户注册
     */
    public static String registerFromPhone(String user_name, String edit_pwd, String edit_code) {
        String strJson = null;
        try {
            // Hashing overwrites edit_pwd in place, so from here on the method holds only the
            // digest, and both the map and RegisterFromPhoneRequest receive it under password.
            edit_pwd = MD5.getMd5(edit_pwd);

            // The timestamp is taken after hashing. Either order would work, as long as both come
            // before the map is filled.
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version",Config.getVersion());
            map.put("client","android");
            map.put("phone",user_name);
            map.put("password",edit_pwd);
            // edit_code is signed under sms_code, the same key checkSms uses for the code.
            map.put("sms_code",edit_code);

            String signMd5 = MD5.getMd5(str_time,CommonUtils.map2Str(map));

            // The arguments go phone, hashed password, code, matching the order of the puts above.
            String json = new Gson().toJson(new RegisterFromPhoneRequest("YOUR_APP_KEY",str_time,signMd5,Config.getVersion(),"android",user_name,edit_pwd,edit_code));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 校验用户名
     */
    public static String checkUserName(String nickname) {
        String strJson = null;
        try {
            // A pre-login call with a single parameter, so the signed map is only version, client
            // and nickname.
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            // nickname is sent as typed, with no trimming or checks, so any checks on it happen
            // outside this method.
            map.put("nickname", nickname);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // CheckUserNameRequest carries just the header and the nickname.
            String json = new Gson().toJson(new CheckUserNameRequest("YOUR_APP_KEY", str_time, signMd5, Config.getVersion(), "android", nickname));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 忘记密码
     */
    public static String forgetPassword(String user_name, String edit_pwd) {
        String strJson = null;
        try {
            // The new password goes through the same MD5.getMd5 call as in loginFromPassword, so
            // both calls send the password in the same hashed form.
            edit_pwd = MD5.getMd5(edit_pwd);

            // Only phone and the hashed password are signed and sent; no SMS code or session
            // fields travel with this request.
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("phone", user_name);
            map.put("password", edit_pwd);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // ForgetPasswordRequest receives the digest, not the original argument, because
            // edit_pwd was reassigned above.
            String json = new Gson().toJson(new ForgetPasswordRequest("YOUR_APP_KEY", str_time, signMd5, Config.getVersion(), "android", user_name, edit_pwd));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 用户登出
     */
    public static String userLogout() {
        String strJson = null;

        // user_id and token come from SPUtil with an empty-string default, so with no stored
        // session both go out as empty strings instead of being left out. These reads and casts
        // sit outside the try, so an exception from them reaches the caller instead of turning
        // into null.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            // The token is signed along with user_id, so the sign changes whenever the stored
            // token changes.
            map.put("token", token);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // UserLogoutRequest carries only the header, user_id and token. Several other calls
            // that send nothing beyond the session reuse it for that reason.
            String json = new Gson().toJson(new UserLogoutRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取取消原因
     */
    public static String getCancelReason() {
        String strJson = null;

        // Read outside the try, as in userLogout, so a failing read is not caught here.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            // The map and the request object below hold only the session fields, which makes this
            // body built the same way as userLogout's; nothing in the encrypted content names this
            // call.
            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // UserLogoutRequest is reused because the body needs no field beyond user_id and
            // token.
            String json = new Gson().toJson(new UserLogoutRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 广告栏接口
     */
    public static String getBanner() {
        String strJson = null;
        try {
            // No session fields: the signature covers only version and client, so the banner
            // request works without a login.
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // BaseRequest holds just the five header fields, and that is all this call sends.
            String json = new Gson().toJson(new BaseRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android"));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 顶部信息栏
     */
    public static String getTopNotice() {
        String strJson = null;
        try {
            // The content is the same as getBanner's; the two bodies differ only in their
            // timestamp and the sign that follows from it.
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The bare BaseRequest is used again because there are no parameters.
            String json = new Gson().toJson(new BaseRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android"));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 发送当前位置
     */
    public static String sendNowCity(String province,String city,String area) {
        String strJson = null;

        // Session values are read before the try, so a failure here is not turned into a null
        // return.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // province, city and area are signed as three separate keys, each exactly as passed;
            // an empty area is still signed as an empty string.
            map.put("province", province);
            map.put("city", city);
            map.put("area", area);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The constructor takes the session first and then province, city, area, the same
            // order as the method's parameters.
            String json = new Gson().toJson(new SendNowCityRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,province,city,area));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取开通城市
     */
    public static String getOpenCity(String type, String pid) {
        String strJson = null;

        // The session is read even though this call lists cities, so the stored user_id and token
        // are part of its sign.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // type and pid are signed as given and reach GetOpenCityRequest in that order after
            // token.
            map.put("type", type);
            map.put("pid", pid);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // Both extra values are Strings, so a numeric pid has to be turned into text before
            // this call.
            String json = new Gson().toJson(new GetOpenCityRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,type,pid));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 消息接口
     */
    public static String information(String type,String page) {
        String strJson = null;

        // The empty-string defaults mean that, with no login, the request still goes out, signed
        // over empty user_id and token.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // type and page are both Strings, so a page number must be converted by the caller,
            // and that exact text is what gets signed.
            map.put("type", type);
            map.put("page", page);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // InformationRequest is also used by getAllOrderList, which sends the same type and
            // page pair.
            String json = new Gson().toJson(new InformationRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,type,page));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 消息详情
     */
    public static String informationDetails(String id) {
        String strJson = null;

        // Same session handling as the other signed-in calls: the values are read outside the try,
        // with empty-string defaults.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // The single id parameter is signed under the plain key id.
            map.put("id", id);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // InformationDetailsRequest adds only that id to the session fields.
            String json = new Gson().toJson(new InformationDetailsRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,id));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 消息收藏接口
     */
    public static String collectionInformation(String information_id) {
        String strJson = null;

        // Read outside the try, as in the other session calls.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // The message is identified only by information_id.
            map.put("information_id", information_id);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // deleteInformationCollectionList builds an identical payload with the same
            // CollectionInformationRequest, so these two bodies cannot be told apart by their
            // content.
            String json = new Gson().toJson(new CollectionInformationRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,information_id));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 删除消息收藏列表
     */
    public static String deleteInformationCollectionList(String information_id) {
        String strJson = null;

        // Same session read as collectionInformation.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // The signed fields match collectionInformation's exactly.
            map.put("information_id", information_id);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // It reuses CollectionInformationRequest with the same argument list as
            // collectionInformation.
            String json = new Gson().toJson(new CollectionInformationRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,information_id));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取师傅列表
     */
    public static String getMasterWorkerList(String latitude,String longitude, String area,String page) {
        String strJson = null;

        // Session values go into the sign even though the list is filtered by location and area.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // The coordinates are Strings and are signed exactly as passed, so the caller's
            // formatting, such as the number of decimals, becomes part of the signed data.
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            map.put("area", area);
            map.put("page", page);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // Here area is passed before latitude and longitude, unlike the order of the puts
            // above. All of these are Strings, so a swapped argument would still compile and would
            // send a value different from the one signed.
            String json = new Gson().toJson(new GetMasterWorkerListRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,area,latitude,longitude,page));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取师傅资料
     */
    public static String getMasterWorkerInfo(String master_worker_id,String latitude,String longitude) {
        String strJson = null;

        try {
            // No session fields are read, so worker details can be fetched without a login. The
            // sign covers the worker id and the caller's coordinates.
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            // master_worker_id is put last here, but GetMasterWorkerInfoRequest receives it first,
            // ahead of latitude and longitude.
            map.put("master_worker_id", master_worker_id);


            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            String json = new Gson().toJson(new GetMasterWorkerInfoRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",master_worker_id,latitude,longitude));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取社区列表
     */
    public static String getCommunityList(String type,String latitude,String longitude,String page) {
        String strJson = null;

        try {
            // Unlike most methods, these SPUtil reads sit inside the try, so a failed read gives a
            // null return instead of an exception.
            String user_id = (String) SPUtil.get("user_id", "");
            String token = (String) SPUtil.get("token", "");

            // The cast unboxes the stored value. If SPUtil returned something that is not a
            // Boolean, the ClassCastException is caught below and the method returns null.
            boolean is_tourist = (boolean) SPUtil.get("is_tourist", false);

            // A tourist session is sent as user_id "0" with an empty token. The substitution
            // happens before the map is filled, so the signature and the request object agree. A
            // session that is neither tourist nor logged in still sends the empty-string defaults.
            if (is_tourist) {
                user_id = "0";
                token = "";
            }

            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("type", type);
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            map.put("page", page);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The constructor order is session, type, coordinates, then page, the same order as
            // the puts.
            String json = new Gson().toJson(new GetCommunityListRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,type,latitude,longitude,page));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 发布社区接口
     */
    public static String releaseCommunity(String word,String url_set,String location,String latitude,String longitude) {
        String strJson = null;

        // Read outside the try, so a failing session read reaches the caller.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("word", word);
            // url_set is a single String, so whatever the caller packs into it is signed and sent
            // as one value.
            map.put("url_set", url_set);
            map.put("location", location);
            map.put("latitude", latitude);
            map.put("longitude", longitude);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The argument order word, url_set, location, latitude, longitude follows the method's
            // parameters. All of them are Strings, so their positions are not checked by the
            // compiler.
            String json = new Gson().toJson(new ReleaseCommunityRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,word,url_set,location,latitude,longitude));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 社区评论
     */
    public static String commentCommunity(String comment,String community_id) {
        String strJson = null;

        // Same session read and empty-string defaults as the other signed-in calls.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // The comment text is signed exactly as typed, so any trimming has to be done before
            // this call.
            map.put("comment", comment);
            map.put("community_id", community_id);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The comment comes before community_id, matching the parameter order.
            String json = new Gson().toJson(new CommentCommunityRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,comment,community_id));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 删除社区收藏列表
     */
    public static String deleteCommunityCollectionList(String community_id) {
        String strJson = null;

        // The session is read before the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // The payload is identical to collectionCommunity's: both use
            // CollectionCommunityRequest with only community_id added, so the two bodies are told
            // apart by nothing in their content.
            map.put("community_id", community_id);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            String json = new Gson().toJson(new CollectionCommunityRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,community_id));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 社区收藏接口
     */
    public static String collectionCommunity(String community_id) {
        String strJson = null;

        // The session is read before the try, as in deleteCommunityCollectionList.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // The post is identified only by community_id.
            map.put("community_id", community_id);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            String json = new Gson().toJson(new CollectionCommunityRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,community_id));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 社区评论回复接口
     */
    public static String replyCommunity(String comment,String community_id,String only,String reply_user_id) {
        String strJson = null;

        // Same session read as commentCommunity.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("comment", comment);
            map.put("community_id", community_id);
            // only and reply_user_id are signed next to the comment and the post id.
            map.put("only", only);
            map.put("reply_user_id", reply_user_id);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // ReplyCommunityRequest receives comment, community_id, only, reply_user_id in the
            // same order as the parameters; a swap among these Strings would not be caught by the
            // compiler.
            String json = new Gson().toJson(new ReplyCommunityRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,comment,community_id,only,reply_user_id));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 个人中心基本信息接口
     */
    public static String baseInfo() {
        String strJson = null;

        // A session-only call: nothing but user_id and token are added to the header.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // UserLogoutRequest is reused because its field set matches this call exactly.
            String json = new Gson().toJson(new UserLogoutRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 个人积分接口
     */
    public static String getIntegral() {
        String strJson = null;

        // Reads the stored session; the body is the same shape as baseInfo's.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The same session-only UserLogoutRequest as baseInfo, so the encrypted content does
            // not name the call.
            String json = new Gson().toJson(new UserLogoutRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 个人余额接口
     */
    public static String getBalance() {
        String strJson = null;

        // A session-only call like getIntegral; the amount is not sent but returned by the server.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // Again reuses UserLogoutRequest with user_id and token as its only own fields.
            String json = new Gson().toJson(new UserLogoutRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 个人法律协议接口
     */
    public static String legalAgreement() {
        String strJson = null;

        // Even this agreement call, unlike userAgreement, sends the stored session.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // It reuses UserLogoutRequest, so it carries no type parameter, unlike userAgreement.
            String json = new Gson().toJson(new UserLogoutRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取微信充值订单
     */
    public static String getWeiXinPayOrder(String money) {
        String strJson = null;

        // The session is read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // money is a String and is signed exactly as formatted. The caller chooses between
            // forms such as "10" and "10.00", and the server receives that same text.
            map.put("money", money);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // GetWeiXinPayOrderRequest adds only money to the session fields.
            String json = new Gson().toJson(new GetWeiXinPayOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,money));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取支付宝充值订单
     */
    public static String getAliPayOrder(String money) {
        String strJson = null;

        // The session read is the same as in getWeiXinPayOrder.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // The amount is signed as text, with the same formatting rule as in getWeiXinPayOrder.
            map.put("money", money);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // This builds the same payload with the same request class as getWeiXinPayOrder, so
            // nothing in the body tells the two apart.
            String json = new Gson().toJson(new GetWeiXinPayOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,money));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 个人用户提现
     */
    public static String OrderForUserWithdrawals(String type,String account,String money,String myWithdrawalPassword) {
        String strJson = null;

        // The session is read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        // The withdrawal password is hashed before the try, so an exception from MD5.getMd5 here
        // is not caught and reaches the caller. Only the digest is signed and sent, under
        // withdrawals_password.
        String myWithdrawalPasswordM = MD5.getMd5(myWithdrawalPassword);
        try {


            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("money", money);
            map.put("account", account);
            map.put("type", type);
            // The key is withdrawals_password, while the local variable is named
            // myWithdrawalPasswordM.
            map.put("withdrawals_password", myWithdrawalPasswordM);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The arguments go money, account, type, digest, which differs from the method's own
            // parameter order (type, account, money, password). They are all Strings, so a swap
            // would compile without complaint.
            String json = new Gson().toJson(new OrderForWithdrawalsRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,money,account,type,myWithdrawalPasswordM));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取用户优惠券列表
     */
    public static String getUserCoupon(String page) {
        String strJson = null;

        // Session values are read before the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // page is the only field beyond the session.
            map.put("page", page);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // GetUserCouponRequest carries just user_id, token and page. Six other list methods
            // here reuse it, so seven calls build payloads of the same shape.
            String json = new Gson().toJson(new GetUserCouponRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,page));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取用户指南列表
     */
    public static String getUserGuide(String page) {
        String strJson = null;

        // Same session read as getUserCoupon.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // Only page is added, so this body differs from getUserCoupon's in no field name.
            map.put("page", page);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The same GetUserCouponRequest shape as the other page-only lists.
            String json = new Gson().toJson(new GetUserCouponRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,page));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 用户交易记录
     */
    public static String userTradeHistory(String page) {
        String strJson = null;

        // Read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // The page number is signed as text.
            map.put("page", page);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // It reuses GetUserCouponRequest because page is its only parameter.
            String json = new Gson().toJson(new GetUserCouponRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,page));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取积分明细列表
     */
    public static String getIntegralList(String page) {
        String strJson = null;

        // The session is read first, with empty-string defaults.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // Only page is signed beyond the session.
            map.put("page", page);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // It shares the page-only request class with getUserCoupon.
            String json = new Gson().toJson(new GetUserCouponRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,page));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 用户社区收藏列表接口
     */
    public static String userCommunityCollectionList(String page) {
        String strJson = null;

        // Same session read as the other lists.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // A paged list, signed like the others.
            map.put("page", page);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // Another page-only body built with GetUserCouponRequest.
            String json = new Gson().toJson(new GetUserCouponRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,page));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取公告列表
     */
    public static String getUserNoticeList(String page) {
        String strJson = null;

        // The session is sent even for notices.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // The page is the only extra field.
            map.put("page", page);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The page-only request class again.
            String json = new Gson().toJson(new GetUserCouponRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,page));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 用户消息收藏列表接口
     */
    public static String userInformationCollectionList(String page) {
        String strJson = null;

        // The session is read before the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // Only page is added beyond the session fields.
            map.put("page", page);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The seventh use of GetUserCouponRequest in this class.
            String json = new Gson().toJson(new GetUserCouponRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,page));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 反馈接口
     */
    public static String feedback(String editText) {
        String strJson = null;

        // Same session handling as the other signed-in calls.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // The caller's text is signed under the key word, not under editText.
            map.put("word", editText);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // FeedbackRequest receives that same text after token.
            String json = new Gson().toJson(new FeedbackRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,editText));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 个人资料接口
     */
    public static String getSelfData() {
        String strJson = null;

        // Read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            // Only the session is signed, as in baseInfo.
            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // UserLogoutRequest is reused again because there are no extra fields.
            String json = new Gson().toJson(new UserLogoutRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 保存个人资料
     */
    public static String preservationSelfData(String avatar_img,String nickname,String phone,String common_add,String longitude,String latitude) {
        String strJson = null;

        // The session is read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // Every profile field is signed and sent on each save, including empty ones, because
            // the method has no way to send only the changed values.
            map.put("avatar_img", avatar_img);
            map.put("nickname", nickname);
            map.put("phone", phone);
            map.put("common_add", common_add);
            map.put("longitude", longitude);
            map.put("latitude", latitude);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // Here longitude is passed before latitude, matching this method's parameters, while
            // releaseOrder and bespeakMasterWorker pass latitude first. Check the position when
            // copying a call.
            String json = new Gson().toJson(new PreservationSelfDataRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,avatar_img,nickname,phone,common_add,longitude,latitude));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取维修类型
     */
    public static String getRepairType(String pid) {
        String strJson = null;

        // Session values are read before the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // pid is signed as given; the method places no limit on which values are accepted.
            map.put("pid", pid);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // GetRepairTypeRequest adds only pid to the session fields.
            String json = new Gson().toJson(new GetRepairTypeRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,pid));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 发布订单
     */
    public static String releaseOrder(String location,String latitude,String longitude,String area,String name,String phone,String spare_phone,String demand) {
        String strJson = null;

        // Read outside the try, with empty-string defaults.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // All eight order fields are signed as passed, so an empty spare_phone is still signed
            // and sent as an empty string.
            map.put("location", location);
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            map.put("area", area);
            map.put("name", name);
            map.put("phone", phone);
            map.put("spare_phone", spare_phone);
            map.put("demand", demand);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The constructor order is location, latitude, longitude, area, name, phone,
            // spare_phone, demand, the same as the method's parameters. All are Strings, so a swap
            // would not be caught.
            String json = new Gson().toJson(new ReleaseOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,location,latitude,longitude,area,name,phone,spare_phone,demand));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取维修订单列表
     */
    public static String getAllOrderList(String type,String page) {
        String strJson = null;

        // Session values are read first.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // type and page are signed as given.
            map.put("type", type);
            map.put("page", page);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // It reuses InformationRequest, whose extra fields are exactly type and page.
            String json = new Gson().toJson(new InformationRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,type,page));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }




    /**
     * 获取订单详情
     */
    public static String getReleaseOrder(String order) {
        String strJson = null;

        // The session is read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // The order is identified only by the key order.
            map.put("order", order);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // GetReleaseOrderRequest carries just the session and order. Eight other methods here
            // send that same shape, so nine calls build bodies that differ only by which order
            // they name.
            String json = new Gson().toJson(new GetReleaseOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 进入客户服务结算页面
     */
    public static String enterCustomerServiceOver(String order) {
        String strJson = null;

        // Same session read as getReleaseOrder.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // Only order is added to the session.
            map.put("order", order);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The same GetReleaseOrderRequest shape as getReleaseOrder.
            String json = new Gson().toJson(new GetReleaseOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 支付订单
     */
    public static String paymentOrder(String order,String pay_type,String coupon_id,String money) {
        String strJson = null;

        // The session is read before the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("order", order);
            map.put("pay_type", pay_type);
            // coupon_id and money are signed exactly as passed; this method does no arithmetic on
            // the amount or the coupon.
            map.put("coupon_id", coupon_id);
            map.put("money", money);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The order of order, pay_type, coupon_id, money matches the parameters.
            String json = new Gson().toJson(new PaymentOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order,pay_type,coupon_id,money));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 订单取消接口，未接单
     */
    public static String cancelNotMoneyOrder(String order,String order_status) {
        String strJson = null;

        // Read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("order", order);
            // order_status is signed next to order, exactly as the caller passes it.
            map.put("order_status", order_status);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // CancelNotMoneyRequest takes order before order_status.
            String json = new Gson().toJson(new CancelNotMoneyRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order,order_status));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 提醒后台报价给用户
     */
    public static String remindBackstageQuotes(String order) {
        String strJson = null;

        // The session is read first.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // Just the order id is sent.
            map.put("order", order);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // It reuses GetReleaseOrderRequest because order is its only parameter.
            String json = new Gson().toJson(new GetReleaseOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 获取可服务的师傅
     */
    public static String getOrderMasterWorkerList(String order,String latitude,String longitude,String type,String page) {
        String strJson = null;

        // Same session handling as the other order calls.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("order", order);
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            // type and page are signed with the order and the caller's coordinates.
            map.put("type", type);
            map.put("page", page);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The arguments go order, latitude, longitude, type, page, the parameter order, all as
            // Strings.
            String json = new Gson().toJson(new GetOrderMasterWorkerListRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order,latitude,longitude,type,page));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }



    /**
     * 选择师傅
     */
    public static String selectMasterWorker(String master_worker_id,String order) {
        String strJson = null;

        // Read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // The worker id and the order id are both signed.
            map.put("master_worker_id", master_worker_id);
            map.put("order", order);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // master_worker_id comes before order, matching the parameters.
            String json = new Gson().toJson(new SelectMasterWorkerRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,master_worker_id,order));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 预约师傅
     */
    public static String bespeakMasterWorker(String master_worker_id,String order,String name,String phone,
                                             String spare_phone,String longitude,String latitude,String location,String start_time,String end_time) {
        String strJson = null;

        // The session is read before the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // Ten booking fields are signed, including start_time and end_time as plain Strings,
            // so the caller's time format is part of the signature.
            map.put("master_worker_id", master_worker_id);
            map.put("order", order);
            map.put("name", name);
            map.put("phone", phone);
            map.put("spare_phone", spare_phone);
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            map.put("location", location);
            map.put("start_time", start_time);
            map.put("end_time", end_time);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The parameter list takes longitude before latitude, but this call passes latitude
            // first. Both are Strings, so the swap compiles; keep it in mind when editing either
            // list.
            String json = new Gson().toJson(new BespeakMasterWorkerRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,master_worker_id, order, name, phone, spare_phone, latitude, longitude, location, start_time, end_time));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 进入师傅上门时间页面
     */
    public static String enterMasterWorkerToDoor(String order) {
        String strJson = null;

        // Same session read as the other order calls.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // Only order is signed beyond the session.
            map.put("order", order);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // Another GetReleaseOrderRequest body.
            String json = new Gson().toJson(new GetReleaseOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 进入用户申诉页面
     */
    public static String getLateApply(String order) {
        String strJson = null;

        // The session is read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // order is the only extra field.
            map.put("order", order);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // It reuses GetReleaseOrderRequest.
            String json = new Gson().toJson(new GetReleaseOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 进入用户申诉结果页面
     */
    public static String enterLateApply(String late_id,String order,String type) {
        String strJson = null;

        // Read before the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("late_id", late_id);
            map.put("order", order);
            // late_id, order and type are signed as given.
            map.put("type", type);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // EnterLateApplyRequest takes late_id, order, type in the parameter order.
            String json = new Gson().toJson(new EnterLateApplyRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,late_id,order,type));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }




    /**
     * 进入违约金页面
     */
    public static String getLiquidatedDamages(String order) {
        String strJson = null;

        // Same session read as the other order calls.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // Only the order id is added.
            map.put("order", order);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // It reuses GetReleaseOrderRequest, so the body names nothing but the order.
            String json = new Gson().toJson(new GetReleaseOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 取消订单
     */
    public static String cancelOrder(String order,String title,String word,String type,String price_fluctuation_id) {
        String strJson = null;

        // Read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("order", order);
            map.put("title", title);
            map.put("word", word);
            map.put("type", type);
            // price_fluctuation_id is signed even when the caller passes an empty value, just like
            // the other four fields.
            map.put("price_fluctuation_id", price_fluctuation_id);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The arguments go order, title, word, type, price_fluctuation_id, the parameter
            // order.
            String json = new Gson().toJson(new CancelOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order, title, word, type, price_fluctuation_id));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }



    /**
     * 获取波动页面接口
     */
    public static String getPriceFluctuation(String order,String page) {
        String strJson = null;

        // The session is read before the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("order", order);
            // order and page are signed together.
            map.put("page", page);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // GetPriceFluctuationRequest carries order then page.
            String json = new Gson().toJson(new GetPriceFluctuationRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order,page));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 获取师傅列表和抢单时间
     */
    public static String getMasterWorkerAndLastTime(String order) {
        String strJson = null;

        // Same session read as the other order calls.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // Only order is sent, without coordinates, unlike getMasterWorkerInfoAndLastTime.
            map.put("order", order);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // It reuses GetReleaseOrderRequest.
            String json = new Gson().toJson(new GetReleaseOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 获取师傅资料和抢单时间
     */
    public static String getMasterWorkerInfoAndLastTime(String order,String latitude,String longitude) {
        String strJson = null;

        // Read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("order", order);
            map.put("latitude", latitude);
            // The order and the caller's coordinates are signed, with the same string-formatting
            // caveat as getMasterWorkerList.
            map.put("longitude", longitude);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The arguments go order, latitude, longitude, the parameter order.
            String json = new Gson().toJson(new GetMasterWorkerInfoAndLastTimeRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order,latitude,longitude));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 处理价格波动
     */
    public static String enterPriceFluctuation(String price_fluctuation_id,String order,String type,String money,String money_type,String handle) {
        String strJson = null;

        // The session is read before the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("price_fluctuation_id", price_fluctuation_id);
            map.put("order", order);
            map.put("type", type);
            map.put("money", money);
            map.put("money_type", money_type);
            // Six fields are signed as given, including money and money_type; no amount is
            // converted here.
            map.put("handle", handle);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The constructor order matches the parameters: price_fluctuation_id, order, type,
            // money, money_type, handle.
            String json = new Gson().toJson(new EnterPriceFluctuationRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,price_fluctuation_id,order,type,money,money_type,handle));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 评分接口
     */
    public static String score(String order,String word,String attitude,String quality,String to_door_time) {
        String strJson = null;

        // Same session handling as the other order calls.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("order", order);
            map.put("word", word);
            map.put("attitude", attitude);
            map.put("quality", quality);
            // attitude, quality and to_door_time are Strings, so any numeric rating is signed in
            // the text form the caller gives.
            map.put("to_door_time", to_door_time);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // ScoreRequest receives order, word, then the three ratings in parameter order.
            String json = new Gson().toJson(new ScoreRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order,word,attitude,quality,to_door_time));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 客服后台接口
     */
    public static String customerService(String order,String word,String title,String url_set,String result,String money) {
        String strJson = null;

        // Read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("order", order);
            map.put("word", word);
            map.put("title", title);
            map.put("url_set", url_set);
            map.put("result", result);
            // Six fields are signed, including url_set and money, each exactly as passed.
            map.put("money", money);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The arguments go order, word, title, url_set, result, money, the parameter order.
            String json = new Gson().toJson(new CustomServiceRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order,word, title,url_set,result,money));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 重置提现密码校验手机
     */
    public static String resetWithdrawalsPassword(String phone,String sms_code,String sms_type,String new_withdrawals_password) {
        String strJson = null;

        // The session is read outside the try and is sent alongside the phone being checked.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        // The new withdrawal password is hashed before the try, so an exception here reaches the
        // caller. Only the digest is signed and sent.
        String myWithdrawalPasswordM = MD5.getMd5(new_withdrawals_password);
        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("phone", phone);
            map.put("sms_code", sms_code);
            map.put("sms_type", sms_type);
            // The digest is signed under new_withdrawals_password, next to the SMS code fields.
            map.put("new_withdrawals_password", myWithdrawalPasswordM);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The arguments go phone, sms_code, sms_type, digest, the parameter order.
            String json = new Gson().toJson(new ResetWithdrawalsPasswordRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,phone,sms_code,sms_type,myWithdrawalPasswordM));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 忘记提现密码完成修改
     */
    public static String forgetWithdrawalsPassword(String new_withdrawals_password) {
        String strJson = null;

        // Same session read as resetWithdrawalsPassword.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        // Hashed outside the try, as in resetWithdrawalsPassword.
        String myWithdrawalPasswordM = MD5.getMd5(new_withdrawals_password);
        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // Only the new digest is added. No SMS code travels with this request; this method
            // takes none.
            map.put("new_withdrawals_password", myWithdrawalPasswordM);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            String json = new Gson().toJson(new ForgetWithdrawalsPasswordRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,myWithdrawalPasswordM));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 获取支付倒计时
     */
    public static String getPayPaidCountdown(String order) {
        String strJson = null;

        // The session is read before the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // Just the order id is sent.
            map.put("order", order);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // It reuses GetReleaseOrderRequest.
            String json = new Gson().toJson(new GetReleaseOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 支付接口
     */
    public static String enterPayOrder(String order,String pay_password) {
        String strJson = null;

        // Read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        // The digest of pay_password is kept in myWithdrawalPasswordM. It is computed outside the
        // try, so an exception from the hash is not caught.
        String myWithdrawalPasswordM = MD5.getMd5(pay_password);
        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("order", order);
            // The digest is signed under the key pay_password.
            map.put("pay_password", myWithdrawalPasswordM);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // EnterPayOrderRequest takes order before the digest.
            String json = new Gson().toJson(new EnterPayOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order,myWithdrawalPasswordM));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * 售后反馈页面
     */
    public static String afterSalesFeedback(String order) {
        String strJson = null;

        // Same session read as the other order calls.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            // Only order is added.
            map.put("order", order);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The last of the GetReleaseOrderRequest bodies in this class.
            String json = new Gson().toJson(new GetReleaseOrderRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,order));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 修改绑定手机接口
     */
    public static String updateBindPhone(String phone, String sms_code, String sms_type, String new_phone) {
        String strJson = null;

        // The session is read outside the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("phone", phone);
            map.put("sms_code", sms_code);
            map.put("sms_type", sms_type);
            // Neither phone number is hashed; the current phone, the SMS code, its type and
            // new_phone are all signed as plain text.
            map.put("new_phone", new_phone);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            // The arguments go phone, sms_code, sms_type, new_phone, the parameter order.
            String json = new Gson().toJson(new UpdateBindPhoneRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,phone, sms_code, sms_type, new_phone));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }


    /**
     * 设置登录密码
     */
    public static String setLoginPassword(String new_password, String old_password) {
        String strJson = null;

        // Read before the try.
        String user_id = (String) SPUtil.get("user_id", "");
        String token = (String) SPUtil.get("token", "");

        // Both passwords are hashed before the try, so an exception from MD5.getMd5 here reaches
        // the caller. Each argument is overwritten by its digest, so the map and the request
        // object only ever see digests.
        new_password = MD5.getMd5(new_password);
        old_password = MD5.getMd5(old_password);
        try {
            String str_time = CommonUtils.getStrUnixTime();

            Map<String, String> map = new HashMap<>();
            map.put("version", Config.getVersion());
            map.put("client", "android");
            map.put("user_id", user_id);
            map.put("token", token);
            map.put("new_password", new_password);
            // new_password is put before old_password, and the constructor below keeps that same
            // order.
            map.put("old_password", old_password);

            String signMd5 = MD5.getMd5(str_time, CommonUtils.map2Str(map));

            String json = new Gson().toJson(new SetLoginPasswordRequest("YOUR_APP_KEY", str_time, signMd5,  Config.getVersion(),"android",user_id,token,new_password,old_password));
            strJson = URLEncoder.encode(MyAes.Encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }
}
