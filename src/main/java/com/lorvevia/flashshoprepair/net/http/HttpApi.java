package com.lorvevia.flashshoprepair.net.http;

import com.lorvevia.flashshoprepair.net.entity.AfterSalesFeedbackEntity;
import com.lorvevia.flashshoprepair.net.entity.BaseInfoEntity;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.CommentCommunityEntity;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetAliPayOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.GetAllOrderListEntity;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.net.entity.GetBannerEntity;
import com.lorvevia.flashshoprepair.net.entity.GetCancelReasonEntity;
import com.lorvevia.flashshoprepair.net.entity.GetCommunityListEntity;
import com.lorvevia.flashshoprepair.net.entity.GetIntegralEntity;
import com.lorvevia.flashshoprepair.net.entity.GetIntegralListEntity;
import com.lorvevia.flashshoprepair.net.entity.GetLateApplyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetLiquidatedDamagesEntity;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerAndLastTimeEntity;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerEvaluateListEntity;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoAndLastTimeEntity;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoEntity;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.net.entity.GetNoticeListEntity;
import com.lorvevia.flashshoprepair.net.entity.GetOpenCityEntity;
import com.lorvevia.flashshoprepair.net.entity.GetOrderMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.net.entity.GetPayPaidCountdownEntity;
import com.lorvevia.flashshoprepair.net.entity.GetPriceFluctuationEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.GetRepairTypeEntity;
import com.lorvevia.flashshoprepair.net.entity.GetSelfDataEntity;
import com.lorvevia.flashshoprepair.net.entity.GetTopNoticeEntity;
import com.lorvevia.flashshoprepair.net.entity.GetUserCouponEntity;
import com.lorvevia.flashshoprepair.net.entity.GetWeiXinPayOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.InformationDetailsEntity;
import com.lorvevia.flashshoprepair.net.entity.InformationEntity;
import com.lorvevia.flashshoprepair.net.entity.LoginFromPasswordEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;
import com.lorvevia.flashshoprepair.net.entity.RegisterEntity;
import com.lorvevia.flashshoprepair.net.entity.ReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.RemindBackstageQuotesEntity;
import com.lorvevia.flashshoprepair.net.entity.SelectMasterWorkerEntity;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;
import com.lorvevia.flashshoprepair.net.entity.UserCommunityCollectionListEntity;
import com.lorvevia.flashshoprepair.net.entity.UserInformationCollectionListEntity;
import com.lorvevia.flashshoprepair.net.entity.UserTradeHistoryEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * http接口
 */
public interface HttpApi {

    /**
     * 注册
     *
     * @param data {phone:(手机号),code:(验证码),pw:(密码),pw2:(确认密码)}
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/register/registerFromPhone")
    Observable<BaseResult<RegisterEntity>> registerFromPhone(@Field("data") String data);

    /**
     * 验证短信验证码是否正确
     *
     * @param data {phone:(手机号),code:(验证码)}
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/register/checkSms")
    Observable<BaseResult<EmptyEntity>> checkSms(@Field("data") String data);

    /**
     * 发送短信验证码
     *
     * @param data {phone:(手机号)}
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/register/sendSmsCode")
    Observable<BaseResult<EmptyEntity>> sendSmsCode(@Field("data") String data);

    /**
     * 验证用户名是否存在
     *
     * @param data {username : }
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/register/checkUserName")
    Observable<BaseResult<EmptyEntity>> checkUserName(@Field("data") String data);

    /**
     * 发送现在所在的省份城市
     *
     * @param data {Province:}
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/location/sendNowCity")
    Observable<BaseResult<EmptyEntity>> sendNowCity(@Field("data") String data);

    /**
     * 获取顶部公告
     *
     * @param data {Province:}
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/home/getTopNotice")
    Observable<BaseResult<GetTopNoticeEntity>> getTopNotice(@Field("data") String data);

    /**
     * 获取轮播图
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/home/getBanner")
    Observable<BaseResult<List<GetBannerEntity>>> getBanner(@Field("data") String data);

    /**
     * 获取综合信息列表
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/home/information")
    Observable<BaseResult<List<InformationEntity>>> information(@Field("data") String data);

    /**
     * 文章详情
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/home/informationDetails")
    Observable<BaseResult<InformationDetailsEntity>> informationDetails(@Field("data") String data);

    /**
     * 文章收藏
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/home/collectionInformation")
    Observable<BaseResult<EmptyEntity>> collectionInformation(@Field("data") String data);

    /**
     * 获取师傅信息列表
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/home/getMasterWorkerList")
    Observable<BaseResult<List<GetMasterWorkerListEntity>>> getMasterWorkerList(@Field("data") String data);

    /**
     * 获取社区帖子列表
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/community/getCommunityList")
    Observable<BaseResult<List<GetCommunityListEntity>>> getCommunityList(@Field("data") String data);

    /**
     * 登录
     *
     * @param data {"phone":手机号，"password":密码}
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/register/loginFromPassword")
    Observable<BaseResult<LoginFromPasswordEntity>> loginFromPassword(@Field("data") String data);

    /**
     * 用户登出
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/register/userLogout")
    Observable<BaseResult<EmptyEntity>> userLogout(@Field("data") String data);

    /**
     * 忘记密码
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/register/forgetPassword")
    Observable<BaseResult<EmptyEntity>> forgetPassword(@Field("data") String data);

    /**
     * 文章收藏列表
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/userInformationCollectionList")
    Observable<BaseResult<List<UserInformationCollectionListEntity>>> userInformationCollectionList(@Field("data") String data);

    /**
     * 取消定金
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/cancelNotMoneyOrder")
    Observable<BaseResult<EmptyEntity>> cancelNotMoneyOrder(@Field("data") String data);


    /**
     * 预约时间
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/bespeakMasterWorker")
    Observable<BaseResult<EmptyEntity>> bespeakMasterWorker(@Field("data") String data);

    /**
     * 获取定金支付倒计时接口
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getReleaseOrder")
    Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(@Field("data") String data);


    /**
     * 释放订单
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/releaseOrder")
    Observable<BaseResult<ReleaseOrderEntity>> releaseOrder(@Field("data") String data);


    /**
     * 获取师傅信息.
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getMasterWorkerInfoAndLastTime")
    Observable<BaseResult<GetMasterWorkerInfoAndLastTimeEntity>> getMasterWorkerInfoAndLastTime(@Field("data") String data);

    /**
     * 拉取所有的自有订单的列表接口
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getAllOrderList")
    Observable<BaseResult<List<GetAllOrderListEntity>>> getAllOrderList(@Field("data") String data);


    /**
     * 取消订单
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/cancelOrder")
    Observable<BaseResult<EmptyEntity>> cancelOrder(@Field("data") String data);


    /**
     * 客服介入
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/customerService")
    Observable<BaseResult<EmptyEntity>> customerService(@Field("data") String data);

    /**
     * 获取取消原因
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getCancelReason")
    Observable<BaseResult<List<GetCancelReasonEntity>>> getCancelReason(@Field("data") String data);

    /**
     * 获取滞纳金信息
     *
     * @param data {"OrderUniqueId" : "订单标识"}
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getLiquidatedDamages")
    Observable<BaseResult<GetLiquidatedDamagesEntity>> getLiquidatedDamages(@Field("data") String data);


    /**
     * 获取维修类型
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getRepairType")
    Observable<BaseResult<List<GetRepairTypeEntity>>> getRepairType(@Field("data") String data);

    /**
     * 订单生成接口
     *
     * @param data {"OrderUniqueId" : "订单标识"}
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/paymentOrder")
    Observable<BaseResult<PayEntity>> paymentOrder(@Field("data") String data);

    /**
     * 获取优惠券列表
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/coupon/getUserCoupon")
    Observable<BaseResult<List<GetUserCouponEntity>>> getUserCoupon(@Field("data") String data);

    /**
     * 微信订单接口
     *
     * @param data {"OrderUniqueId" : "订单标识"}
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/pay/getWeiXinPayOrder")
    Observable<BaseResult<GetWeiXinPayOrderEntity>> getWeiXinPayOrder(@Field("data") String data);

    /**
     * 阿里支付接口
     *
     * @param data {"OrderUniqueId" : "订单标识"}
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/pay/getAliPayOrder")
    Observable<BaseResult<GetAliPayOrderEntity>> getAliPayOrder(@Field("data") String data);

    /**
     * 尾款支付成功接口
     *
     * @param data {"OrderUniqueId" : "订单标识"}
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/enterPayOrder")
    Observable<BaseResult<EmptyEntity>> enterPayOrder(@Field("data") String data);


    /**
     * 师傅信息
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getOrderMasterWorkerList")
    Observable<BaseResult<List<GetOrderMasterWorkerListEntity>>> getOrderMasterWorkerList(@Field("data") String data);

    /**
     * 个人所有数据
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/getSelfData")
    Observable<BaseResult<GetSelfDataEntity>> getSelfData(@Field("data") String data);

    /**
     * 师傅评价列表
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getMasterWorkerEvaluateList")
    Observable<BaseResult<List<GetMasterWorkerEvaluateListEntity>>> getMasterWorkerEvaluateList(@Field("data") String data);

    /**
     * 已完成维修订单评价提交
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/score")
    Observable<BaseResult<EmptyEntity>> score(@Field("data") String data);

    /**
     * 保存个人信息
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/preservationSelfData")
    Observable<BaseResult<EmptyEntity>> preservationSelfData(@Field("data") String data);

    /**
     * 我的订单师傅信息
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getMasterWorkerInfo")
    Observable<BaseResult<GetMasterWorkerInfoEntity>> getMasterWorkerInfo(@Field("data") String data);

    /**
     * 修改用户绑定的手机号
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/updateBindPhone")
    Observable<BaseResult<EmptyEntity>> updateBindPhone(@Field("data") String data);

    /**
     * 设置登录密码
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/setLoginPassword")
    Observable<BaseResult<EmptyEntity>> setLoginPassword(@Field("data") String data);

    /**
     * 帖子收藏列表
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/userCommunityCollectionList")
    Observable<BaseResult<List<UserCommunityCollectionListEntity>>> userCommunityCollectionList(@Field("data") String data);

    /**
     * 用户协议
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/userAgreement")
    Observable<BaseResult<UserAgreementEntity>> userAgreement(@Field("data") String data);

    /**
     * 反馈
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/feedback")
    Observable<BaseResult<EmptyEntity>> feedback(@Field("data") String data);

    /**
     * 法律协议
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/legalAgreement")
    Observable<BaseResult<GetCancelReasonEntity>> legalAgreement(@Field("data") String data);

    /**
     * 客服投诉原因
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getCustomerServiceReason")
    Observable<BaseResult<List<GetCancelReasonEntity>>> getCustomerServiceReason(@Field("data") String data);

    /**
     * 客服完结
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/enterCustomerServiceOver")
    Observable<BaseResult<EmptyEntity>> enterCustomerServiceOver(@Field("data") String data);

    /**
     * 作废滞纳金
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/enterLateApply")
    Observable<BaseResult<EmptyEntity>> enterLateApply(@Field("data") String data);

    /**
     * 提醒后台报价
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/remindBackstageQuotes")
    Observable<BaseResult<RemindBackstageQuotesEntity>> remindBackstageQuotes(@Field("data") String data);


    /**
     * 进入变价操作
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/enterPriceFluctuation")
    Observable<BaseResult<PayEntity>> enterPriceFluctuation(@Field("data") String data);

    /**
     * 获取价格波动列表
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getPriceFluctuation")
    Observable<BaseResult<List<GetPriceFluctuationEntity>>> getPriceFluctuation(@Field("data") String data);

    /**
     * 尾款支付倒计时
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getPayPaidCountdown")
    Observable<BaseResult<GetPayPaidCountdownEntity>> getPayPaidCountdown(@Field("data") String data);

    /**
     * 金额提现
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/pay/OrderForUserWithdrawals")
    Observable<BaseResult<EmptyEntity>> OrderForUserWithdrawals(@Field("data") String data);

    /**
     * 重置提现密码
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/resetWithdrawalsPassword")
    Observable<BaseResult<EmptyEntity>> resetWithdrawalsPassword(@Field("data") String data);

    /**
     * 忘记提现密码
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/forgetWithdrawalsPassword")
    Observable<BaseResult<EmptyEntity>> forgetWithdrawalsPassword(@Field("data") String data);

    /**
     * 我的积分
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/getIntegral")
    Observable<BaseResult<GetIntegralEntity>> getIntegral(@Field("data") String data);

    /**
     * 我的积分列表
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/getIntegralList")
    Observable<BaseResult<List<GetIntegralListEntity>>> getIntegralList(@Field("data") String data);

    /**
     * 获取售后列表
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getLateApply")
    Observable<BaseResult<List<GetLateApplyEntity>>> getLateApply(@Field("data") String data);


    /**
     * 师傅入户
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/enterMasterWorkerToDoor")
    Observable<BaseResult<EmptyEntity>> enterMasterWorkerToDoor(@Field("data") String data);

    /**
     * 自动分配师傅时间
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/getMasterWorkerAndLastTime")
    Observable<BaseResult<GetMasterWorkerAndLastTimeEntity>> getMasterWorkerAndLastTime(@Field("data") String data);

    /**
     * 选择师傅
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/selectMasterWorker")
    Observable<BaseResult<SelectMasterWorkerEntity>> selectMasterWorker(@Field("data") String data);

    /**
     * 获取用户指南
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/getUserGuide")
    Observable<BaseResult<List<InformationDetailsEntity>>> getUserGuide(@Field("data") String data);


    /**
     * 删除文章收藏
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/deleteInformationCollectionList")
    Observable<BaseResult<EmptyEntity>> deleteInformationCollectionList(@Field("data") String data);

    /**
     * 删除帖子收藏
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/deleteCommunityCollectionList")
    Observable<BaseResult<EmptyEntity>> deleteCommunityCollectionList(@Field("data") String data);

    /**
     * 获取余额
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/getBalance")
    Observable<BaseResult<GetBalanceEntity>> getBalance(@Field("data") String data);

    /**
     * 用户消息列表
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/getUserNoticeList")
    Observable<BaseResult<List<GetNoticeListEntity>>> getUserNoticeList(@Field("data") String data);

    /**
     * 发布帖子
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/community/releaseCommunity")
    Observable<BaseResult<EmptyEntity>> releaseCommunity(@Field("data") String data);

    /**
     * 评论帖子
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/community/commentCommunity")
    Observable<BaseResult<CommentCommunityEntity>> commentCommunity(@Field("data") String data);

    /**
     * 回复帖子
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/community/replyCommunity")
    Observable<BaseResult<EmptyEntity>> replyCommunity(@Field("data") String data);

    /**
     * 收藏帖子
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/community/collectionCommunity")
    Observable<BaseResult<EmptyEntity>> collectionCommunity(@Field("data") String data);

    /**
     * 获取提现记录
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/userTradeHistory")
    Observable<BaseResult<List<UserTradeHistoryEntity>>> userTradeHistory(@Field("data") String data);

    /**
     * 售后评价
     *
     * @param data {"OrderUniqueId" : "订单标识",
     * type:  "类型 1·:优质2:满意3:一般4:不满意",
     * content: "回复内容"
     * }
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/order/afterSalesFeedback")
    Observable<BaseResult<AfterSalesFeedbackEntity>> afterSalesFeedback(@Field("data") String data);


    /**
     * 个人基础信息
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/personal/baseInfo")
    Observable<BaseResult<BaseInfoEntity>> baseInfo(@Field("data") String data);

    /**
     * 获取可开通的城市列表
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/user_api/location/getOpenCity")
    Observable<BaseResult<List<GetOpenCityEntity>>> getOpenCity(@Field("data") String data);
}
