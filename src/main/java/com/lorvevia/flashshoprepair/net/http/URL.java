/*
 * Holds the relative paths of the user-side HTTP API as string constants, grouped into server
 * modules: registration and login, city location, home page, orders, community, personal centre,
 * coupons and payment. Each module has a GROUP_ constant that gives its prefix and ends in a
 * slash. Each URL_ constant in that module is the prefix followed by one method name, so the two
 * must be edited together. None of the paths includes a host, so a caller has to join them to a
 * base address before making a request.
 */
package com.lorvevia.flashshoprepair.net.http;

import com.lorvevia.flashshoprepair.content.Content;

/**
 * The class is final and declares only public static final String fields, so the paths are read
 * through the constants. Nothing here builds a URL_ value from its GROUP_ value. For example,
 * GROUP_ORDER + "score" gives "/user_api/order/score", the same value as URL_SCORE. If a GROUP_
 * string is renamed on its own, the URL_ strings under it keep the old path. The case of method
 * names is part of the path and is not uniform: "OrderForUserWithdrawals" under pay starts with a
 * capital letter, but the other names do not.
 */
public final class URL extends Content {

    //登录注册  /user_api/register/方法注册
    public static final String GROUP_REGISTER = "/user_api/register/";
    /**  注册  */
    public static final String URL_REGISTER = "/user_api/register/registerFromPhone";
    /**  发送短信  */
    public static final String URL_SEND_SMS = "/user_api/register/sendSmsCode";
    /**  检验短信是否有效  */
    public static final String URL_CHECK_SMS = "/user_api/register/checkSms";
    /**  判断昵称是否可用  */
    public static final String URL_CHECKUSERNAME = "/user_api/register/checkUserName";
    /** 登录 */
    public static final String URL_LOGIN = "/user_api/register/loginFromPassword";
    /** 忘记密码 */
    public static final String URL_FORGETPASSWORD = "/user_api/register/forgetPassword";
    /** 用户退出 */
    public static final String URL_USERLOGOUT = "/user_api/register/userLogout";


    //城市选择 /user_api/location/方法注册
    public static final String GROUP_LOCATION = "/user_api/location/";
    /**  获取开通的城市  */
    public static final String URL_GETOPENCITY = "/user_api/location/getOpenCity";
    /**  发送当前选择的城市  */
    public static final String URL_SENDNOWCITY = "/user_api/location/sendNowCity";

    //首页操作  /user_api/home/方法注册
    public static final String GROUP_HOME = "/user_api/home/";
    /** 获取banner图 */
    public static final String URL_GETBANNER = "/user_api/home/getBanner";
    /** 获取用户发布的置顶消息 */
    public static final String URL_GETTOPNOTICE = "/user_api/home/getTopNotice";
    /** 获取周围师傅显示信息 */
    public static final String URL_GETMASTERWORKERLIST = "/user_api/home/getMasterWorkerList";
    /** 获取资讯 */
    public static final String URL_INFORMATION = "/user_api/home/information";
    /** 获取资讯详情 */
    public static final String URL_INFORMATIONDETAILS = "/user_api/home/informationDetails";
    /** 收藏资讯信息 */
    public static final String URL_COLLECTIONINFORMATION = "/user_api/home/collectionInformation";


    //订单相关  /user_api/order/方法注册
    public static final String GROUP_ORDER = "/user_api/order/";
    /** 根据经纬度判断维修类型及是否开通 */
    public static final String URL_GETREPAIRTYPE = "/user_api/order/getRepairType";
    /** 发布订单 */
    public static final String URL_RELEASEORDER = "/user_api/order/releaseOrder";
    /** 废弃未买单订单 */
    public static final String URL_CANCELNOTMONEYORDER = "/user_api/order/cancelNotMoneyOrder";
    /** 获取全部订单 */
    public static final String URL_GETALLORDERLIST = "/user_api/order/getAllOrderList";
    /** 催促后台报价 */
    public static final String URL_REMINDBACKSTAGEQUOTES = "/user_api/order/remindBackstageQuotes";
    /** 获取订单下师傅列表 */
    public static final String URL_GETORDERMASTERWORKERLIST = "/user_api/order/getOrderMasterWorkerList";
    /** 预约师傅接口 */
    public static final String URL_BESPEAKMASTERWORKER = "/user_api/order/bespeakMasterWorker";
    /** 获取师傅信息和时间 */
    public static final String URL_GETMASTERWORKERINFOANDLASTTIME = "/user_api/order/getMasterWorkerInfoAndLastTime";
    /** 选定师傅接口 */
    public static final String URL_SELECTMASTERWORKER = "/user_api/order/selectMasterWorker";
    /** 获取已订单的师傅列表和最高时间 */
    public static final String URL_GETPAYPAIDCOUNTDOWN = "/user_api/order/getPayPaidCountdown";
    /** 获取订单详情信息 */
    public static final String URL_GETRELEASEORDER = "/user_api/order/getReleaseOrder";
    /** 获取已取消订单原因列表 */
    public static final String URL_GETCANCELREASON = "/user_api/order/getCancelReason";
    /** 取消订单信息 */
    public static final String URL_CANCELORDER = "/user_api/order/cancelOrder";
    /** 获取已选中师傅信息 */
    public static final String URL_GETMASTERWORKERINFO = "/user_api/order/getMasterWorkerInfo";
    /** 上门准备工作 */
    public static final String URL_ENTERMASTERWORKERTODOOR = "/user_api/order/enterMasterWorkerToDoor";
    /** 获取迟到申请信息 */
    public static final String URL_GETLATEAPPLY = "/user_api/order/getLateApply";
    /** 最终确认迟到申请 */
    public static final String URL_ENTERLATEAPPLY = "/user_api/order/enterLateApply";
    /** 确认完成 */
    public static final String URL_PAYMENTORDER = "/user_api/order/paymentOrder";
    /** 获取客服件数信息 */
    public static final String URL_GETCUSTOMERSERVICEREASON = "/user_api/order/getCustomerServiceReason";
    /** 点击确认提交客服 */
    public static final String URL_ENTERCUSTOMERSERVICEOVER = "/user_api/order/enterCustomerServiceOver";
    /** 获取价格浮动信息 */
    public static final String URL_GETPRICEFLUCTUATION = "/user_api/order/getPriceFluctuation";
    /** 确认或者拒绝价格浮动 */
    public static final String URL_ENTERPRICEFLUCTUATION = "/user_api/order/enterPriceFluctuation";
    /** 已完成订单客服接口 */
    public static final String URL_CUSTOMERSERVICE = "/user_api/order/customerService";
    /** 已完成维修订单评价信息获取 */
    public static final String URL_GETMASTERWORKEREVALUATELIST = "/user_api/order/getMasterWorkerEvaluateList";
    /** 已完成维修订单评价提交 */
    public static final String URL_SCORE = "/user_api/order/score";
    /** 获取订单相关联的师傅 */
    public static final String URL_GETMASTERWORKERANDLASTTIME = "/user_api/order/getMasterWorkerAndLastTime";
    /** 提交保修申请信息 */
    public static final String URL_AFTERSALESFEEDBACK = "/user_api/order/afterSalesFeedback";
    /** 获取赔付金额 */
    public static final String URL_GETLIQUIDATEDDAMAGES = "/user_api/order/getLiquidatedDamages";

    //社区相关  /user_api/community/方法注册
    public static final String GROUP_COMMUNITY = "/user_api/community/";
    /** 获取社区圈子列表 */
    public static final String URL_GETCOMMUNITYLIST  = "/user_api/community/getCommunityList";
    /** 社区发布圈子信息 */
    public static final String URL_RELEASECOMMUNITY  = "/user_api/community/releaseCommunity";
    /** 对社区圈子发表点评 */
    public static final String URL_COMMENTCOMMUNITY  = "/user_api/community/commentCommunity";
    /** 收藏圈子信息 */
    public static final String URL_COLLECTIONCOMMUNITY  = "/user_api/community/collectionCommunity";
    /** 回复圈子点评 */
    public static final String URL_REPLYCOMMUNITY  = "/user_api/community/replyCommunity";


    //个人中心  /user_api/personal/方法注册
    public static final String GROUP_PERSONAL = "/user_api/personal/";
    /** 个人数据信息获取 */
    public static final String URL_GETSELFDATA  = "/user_api/personal/getSelfData";
    /** 取消绑定手机发送短信 */
    public static final String URL_UPDATEBINDPHONE  = "/user_api/personal/updateBindPhone";
    /**  获取我的圈子列表 */
    public static final String URL_USERCOMMUNITYCOLLECTIONLIST  = "/user_api/personal/userCommunityCollectionList";
    /** 删除我收藏的圈子 */
    public static final String URL_DELETECOMMUNITYCOLLECTIONLIST  = "/user_api/personal/deleteCommunityCollectionList";
    /**  获取我的资讯列表 */
    public static final String URL_USERINFORMATIONCOLLECTIONLIST  = "/user_api/personal/userInformationCollectionList";
    /** 删除我收藏的资讯 */
    public static final String URL_DELETEINFORMATIONCOLLECTIONLIST  = "/user_api/personal/deleteInformationCollectionList";
    /** 修改个人信息 */
    public static final String URL_PRESERVATIONSELFDATA  = "/user_api/personal/preservationSelfData";
    /** 根据类型获取通知信息列表 */
    public static final String URL_GETUSERNOTICELIST  = "/user_api/personal/getUserNoticeList";
    /** 设置登录密码 */
    public static final String URL_SETLOGINPASSWORD  = "/user_api/personal/setLoginPassword";
    /** 根据用户信息获取账户金额 */
    public static final String URL_GETBALANCE  = "/user_api/personal/getBalance";
    /** 获取用户消费记录 */
    public static final String URL_USERTRADEHISTORY  = "/user_api/personal/userTradeHistory";
    /** 获取用户引导页信息 */
    public static final String URL_GETUSERGUIDE  = "/user_api/personal/getUserGuide";
    /** 提交用户反馈信息 */
    public static final String URL_FEEDBACK  = "/user_api/personal/feedback";
    /** 获取积分 */
    public static final String URL_GETINTEGRAL  = "/user_api/personal/getIntegral";
    /** 获取积分记录 */
    public static final String URL_GETINTEGRALLIST  = "/user_api/personal/getIntegralList";
    /** 重置提现密码 */
    public static final String URL_RESETWITHDRAWALSPASSWORD  = "/user_api/personal/resetWithdrawalsPassword";
    /** 忘记提现密码 */
    public static final String URL_FORGETWITHDRAWALSPASSWORD  = "/user_api/personal/forgetWithdrawalsPassword";
    /** 查看法律协议 */
    public static final String URL_LEGALAGREEMENT  = "/user_api/personal/legalAgreement";
    /** 查看用户协议 */
    public static final String URL_USERAGREEMENT  = "/user_api/personal/userAgreement";

    //优惠券  /user_api/coupon/方法注册
    public static final String GROUP_COUPON = "/user_api/coupon/";
    /** 用户领取优惠券 */
    public static final String URL_GETUSERCOUPON  = "/user_api/coupon/getUserCoupon";

    //支付相关  /user_api/pay/方法注册
    public static final String GROUP_PAY = "/user_api/pay/";
    /** 获取支付宝订单 */
    public static final String URL_GETALIPAYORDER  = "/user_api/pay/getAliPayOrder";
    /** 获取微信支付订单 */
    public static final String URL_GETWEIXINPAYORDER  = "/user_api/pay/getWeiXinPayOrder";
    /** 提现 */
    public static final String URL_ORDERFORUSERWITHDRAWALS  = "/user_api/pay/OrderForUserWithdrawals";
}
