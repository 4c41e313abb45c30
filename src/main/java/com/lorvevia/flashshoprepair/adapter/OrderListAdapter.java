/*
 * Binds each repair order in the list to one row of layout_lv_order. It fills in the order number,
 * demand text, image grid, times, parsed repair details and prices, then uses the order's status
 * code, 1 to 6, to choose which panels, countdown and action buttons are shown. Every click is
 * forwarded, with the row position and order number, to the single OnActionClickListener
 * registered through setOnActionClickListener; the adapter performs no order actions itself.
 * Per-row values live in locals captured by the click and countdown callbacks, and every bind
 * reattaches all listeners, so a recycled row always reports its current position. Status values
 * outside 1 to 6 match no case, so their visibilities stay as the layout or an earlier bind left
 * them.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseAdapter;
import com.lorvevia.flashshoprepair.base.BaseViewHolder;
import com.lorvevia.flashshoprepair.net.bean.RepairBean;
import com.lorvevia.flashshoprepair.net.entity.GetAllOrderListEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.util.customview.MyListView;
import com.lorvevia.flashshoprepair.util.customview.RoundProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderListAdapter extends BaseAdapter<GetAllOrderListEntity> {
    /**
     * Receiver of all row actions. It is package-private and may be null, so every callback below
     * checks it before calling; setOnActionClickListener replaces it.
     */
    OnActionClickListener onActionClickListener;


    /**
     * Hands the context and raw list to BaseAdapter, which supplies the mContext and getItem used
     * during binding; the items are read back as GetAllOrderListEntity.
     */
    public OrderListAdapter(Context context, List datas) {
        super(context, datas);
    }


    @Override
    public int getLayoutID() {
        return R.layout.layout_lv_order;
    }

    @Override
    public void onBinderItemHolder(BaseViewHolder holder, final int position) {
        // Views are fetched from the holder on every bind, and each cast assumes the layout
        // declares that view type for the id.
        TextView tvOrder = (TextView) holder.getView(R.id.tv_order);//单号
        TextView tvDetail = (TextView) holder.getView(R.id.tv_detail);
        TextView tvDescribe = (TextView) holder.getView(R.id.tv_describe);
        TextView tvCreateTime = (TextView) holder.getView(R.id.tv_create_time);//创建时间
        TextView tvSubscribeTime = (TextView) holder.getView(R.id.tv_subscribe_time);//时间

        LinearLayout layoutSubscribeTime = (LinearLayout) holder.getView(R.id.layout_subscribe);//时间
        final MyGridView gvImage = (MyGridView) holder.getView(R.id.gv_image);
        //观察详情
        TextView tvWatchDetail = (TextView) holder.getView(R.id.tv_watch_detail);
        //报修细节
        MyListView lvRepairDetail = (MyListView) holder.getView(R.id.lv_repair_detail);
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
        TextView tvFeedBack = (TextView) holder.getView(R.id.tv_feedback);//反馈


        //按钮
        Button btnCancel = (Button) holder.getView(R.id.btn_cancel);      //取消
        Button btnPay = (Button) holder.getView(R.id.btn_pay);            //未支付
        Button btnAgain = (Button) holder.getView(R.id.btn_again);              //再次预约
        Button btnInRepair = (Button) holder.getView(R.id.btn_in_repair);    //维修中
        Button btnAfterSafe = (Button) holder.getView(R.id.btn_after_safe);   //保修后期
        Button btnLateAudit = (Button) holder.getView(R.id.btn_late_audit);   //后期审核
        Button btnFind = (Button) holder.getView(R.id.btn_find);         //匹配师傅
        Button btnConfirm = (Button) holder.getView(R.id.btn_confirm);       //确认师傅
        Button btnCheckPay = (Button) holder.getView(R.id.btn_check_pay);    //检查支付
        Button btnOrderCheck = (Button) holder.getView(R.id.btn_order_check);      //测量保修
        Button btnSendWorkOrders = (Button) holder.getView(R.id.btn_send_work_orders);   //派工单
        Button btnToDoorNuclarPrice = (Button) holder.getView(R.id.btn_to_door_nuclear_price); //上门核价
        Button btnAcceptancePayment = (Button) holder.getView(R.id.btn_acceptance_payment); //验收支付
        Button btnResolved = (Button) holder.getView(R.id.btn_resolved);    //已解决
        Button btnInProcess = (Button) holder.getView(R.id.btn_in_process);  //处理中
        Button btnRefund = (Button) holder.getView(R.id.btn_refund);     //已退款


        // Countdown bar used in statuses 1 and 3; in status 1, tvRpb replaces it once the quote
        // deadline has already passed.
        RoundProgressBar rpbTime = (RoundProgressBar) holder.getView(R.id.rpb_time);
        TextView tvRpb = (TextView) holder.getView(R.id.tv_rpb);   //报价失效


        // layoutMoney and layoutMoneyMaster are toggled separately by status; layoutMoneyMaster is
        // made visible only in status 3 when a master is assigned.
        LinearLayout layoutMoney = (LinearLayout) holder.getView(R.id.layout_money);  //价格
        final LinearLayout layoutMoneyMaster = (LinearLayout) holder.getView(R.id.layout_money_master);  //平台下的


        TextView tvMoneyMaster = (TextView) holder.getView(R.id.tv_money_master);  //平台下的

        TextView tvTotalTitle = (TextView) holder.getView(R.id.tv_total_title);  //标题
        LinearLayout layoutFeedBack = (LinearLayout) holder.getView(R.id.layout_feedback);       //反馈
        LinearLayout layoutBtn = (LinearLayout) holder.getView(R.id.layout_btn);       //按钮


        TextView tvSituation = (TextView) holder.getView(R.id.tv_situation);       //提醒


        // The entity and the values derived from it are declared final so the anonymous callbacks
        // below can capture them.
        final GetAllOrderListEntity entity = getItem(position);

        // This formatted order number is passed as the order id to every listener callback,
        // including those for the detail link.
        final String order = CommonUtils.formatNull(entity.getOrder());
        tvOrder.setText(order);


        GetAllOrderListEntity.OneDemandBean oneDemandBean = entity.getOne_demand();
        // The demand bean supplies the category, description and image URLs; without it only the
        // image grid is hidden.
        if (!CommonUtils.isNull(oneDemandBean)) {
            String detail = CommonUtils.formatNull(oneDemandBean.getSmall_class());
            String describe = CommonUtils.formatNull(oneDemandBean.getDescribe());
            String urlSet = CommonUtils.formatNull(oneDemandBean.getUrl_set());

            tvDetail.setText(detail);
            tvDescribe.setText(describe);

            if (!CommonUtils.isNull(urlSet)) {
                List<String> imagelist = null;
                if (!CommonUtils.isNull(urlSet)) {
                    imagelist = new ArrayList<>();
                    // A URL set containing commas is split into one entry per piece, so
                    // "a.jpg,b.jpg" gives two grid cells; a set without a comma becomes a
                    // one-element list. Arrays.asList returns a fixed-size list backed by the
                    // split array.
                    if (urlSet.indexOf(",") != -1) {
                        String[] split = urlSet.split(",");
                        imagelist = Arrays.asList(split);
                    } else {
                        imagelist.add(urlSet);
                    }
                }
                // A new GvImageAdapter is built on every bind, so the grid shows this row's images
                // rather than those of a recycled row.
                GvImageAdapter gvAdapter = new GvImageAdapter(mContext, imagelist);
                gvImage.setAdapter(gvAdapter);
                gvImage.setVisibility(View.VISIBLE);
            } else {
                gvImage.setVisibility(View.GONE);
            }
        } else {
            gvImage.setVisibility(View.GONE);
        }
        // Start, end and creation times arrive as ints and are turned into strings for
        // DateFormatUtil; the countdown code later appends "000" to such strings before using them
        // as millisecond values.
        int end_timeInt = entity.getEnd_time();
        int start_timeInt = entity.getStart_time();
        final String end_time = CommonUtils.formatNull(end_timeInt);
        final String start_time = CommonUtils.formatNull(entity.getStart_time());
        String create_time = CommonUtils.formatNull(entity.getCreate_time());

        tvCreateTime.setText(DateFormatUtil.longToYYYYMMDDHHmm(create_time));


        String dateByYear = DateFormatUtil.longToYYYYMMDD(start_time);//年月日
        String timeByYear = DateFormatUtil.longToYYYYMMDDHHmm(end_time);

        // The subscribe-time field shows the end time, formatted down to minutes.
        tvSubscribeTime.setText(timeByYear);

        //平台反馈
        String official_message = CommonUtils.formatNull(entity.getOfficial_message());
        tvFeedBack.setText(official_message);

        // The demand field is a JSON array of RepairBean entries. Gson returns null for an empty
        // string and throws on malformed JSON, which stops this bind.
        String demand = CommonUtils.formatNull(entity.getDemand());

        Gson gson = new Gson();
        List<RepairBean> repairBeanList = gson.fromJson(demand, new TypeToken<List<RepairBean>>() {

        }.getType());
        // 第一项不在明细中显示
        if (repairBeanList != null && !repairBeanList.isEmpty()) {
            // Removing index 0 shifts the remaining entries down, so three parsed entries leave
            // two detail rows and a single entry leaves an empty list.
            repairBeanList.remove(0);
        }
        // A null list hides the detail list; otherwise a fresh RepairNumberAdapter shows the
        // remaining entries.
        if (CommonUtils.isNull(repairBeanList)) {
            lvRepairDetail.setVisibility(View.GONE);
        } else {

            RepairNumberAdapter numberAdapter = new RepairNumberAdapter(mContext, repairBeanList);
            lvRepairDetail.setVisibility(View.VISIBLE);
            lvRepairDetail.setAdapter(numberAdapter);
        }
        //平台价格
        String official_price = CommonUtils.formatNull(entity.getOfficial_price());
        // Statuses 4 to 6 display cost as the amount under the total title instead of the platform
        // price.
        String cost = CommonUtils.formatNull(entity.getCost());
        // Default amount; cases 1 to 3 keep the platform price here, while cases 4 to 6 overwrite
        // it with cost.
        tvMoney.setText(official_price);

        //师傅报价
        final String offer = CommonUtils.formatNull(entity.getOffer());
        tvMoneyMaster.setText(offer);

        // Whether CommonUtils.isNull treats master_worker as present decides the status 3 layout,
        // the status 3 detail action and the work-status flag sent on cancel.
        final String master_worker = entity.getMaster_worker();
        // formatInt normalizes the status into the switch key; customer_service_status is read
        // only by status 6 and by the three after-sales buttons.
        int status = CommonUtils.formatInt(entity.getStatus());
        final int customer_service_status = entity.getCustomer_service_status();
        // Each case sets panel visibility for one status and binds the detail link to that
        // status's action. Case 1 touches only btnAgain among the buttons, and case 6 never hides
        // its three after-sales buttons first, so some buttons keep their previous state.
        switch (status) {
            // Status 1 hides the subscribe time, feedback, money panel and button bar, then shows
            // either a quote countdown or, if the quote deadline has already passed, the re-book
            // button and tvRpb.
            case 1:
                //新预约    //取消
                tvMoney.setText(official_price);
                layoutMoneyMaster.setVisibility(View.GONE);
                layoutSubscribeTime.setVisibility(View.GONE);//无预约时间
                tvSituation.setVisibility(View.VISIBLE);

                layoutBtn.setVisibility(View.GONE);

                layoutFeedBack.setVisibility(View.GONE);
                layoutMoney.setVisibility(View.GONE);

                rpbTime.setVisibility(View.VISIBLE);
                tvRpb.setVisibility(View.GONE);

                final String endPriceTime = CommonUtils.formatNull(entity.getEnd_price_time());
                // An end price time that isIntZero reports as zero means there is no deadline, so
                // the reminder and the countdown are both hidden.
                if (!CommonUtils.isIntZero(endPriceTime)) {

                    // Appending "000" multiplies the value by 1000 in string form, so "1800"
                    // becomes "1800000"; this string is what both lessCurrentTime and setEndTime
                    // receive.
                    String endPriceMillis = endPriceTime + "" + "000";
                    // The deadline has already passed, so the re-book button and the expiry text
                    // take the countdown's place.
                    if (DateFormatUtil.lessCurrentTime(endPriceMillis)) {
                        layoutBtn.setVisibility(View.GONE);
                        btnAgain.setVisibility(View.VISIBLE);

                        tvSituation.setVisibility(View.GONE);

                        tvRpb.setVisibility(View.VISIBLE);
                        rpbTime.setVisibility(View.GONE);
                    } else {
                        tvSituation.setVisibility(View.VISIBLE);
                        layoutBtn.setVisibility(View.GONE);
                        btnAgain.setVisibility(View.GONE);
                        rpbTime.setVisibility(View.VISIBLE);
                        rpbTime.setValue("报价倒计时");
                        // setMax is called before setEndTime here; the status 3 countdown sets no
                        // maximum of its own.
                        rpbTime.setMax(1800L);
                        rpbTime.setEndTime(endPriceMillis);


                        // If the countdown finishes while the row is on screen, the re-book button
                        // appears and the bar hides without waiting for a rebind.
                        rpbTime.setOnFinish(new RoundProgressBar.OnFinish() {
                            @Override
                            public void OnFinish(boolean isComplete) {
                                btnAgain.setVisibility(View.VISIBLE);
                                rpbTime.setVisibility(View.GONE);
                            }
                        });


                    }

                } else {

                    tvSituation.setVisibility(View.GONE);
                    rpbTime.setVisibility(View.GONE);
                }


                // In status 1 the detail link requests the price detail for the order.
                tvWatchDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onActionClickListener != null) {
                            onActionClickListener.onOrderPriceDetail(position, order);
                        }
                    }
                });
                break;
            // Status 2 shows the platform quote with the feedback and money panels and no
            // countdown; only the measurement button is visible in the bar, and the detail link
            // fires the same onOrderCheck as that button.
            case 2:
                //核价   //取消

                tvMoney.setText(official_price);
                tvTotalTitle.setText("平台报价:");
                layoutMoneyMaster.setVisibility(View.GONE);
                layoutSubscribeTime.setVisibility(View.GONE);//无预约时间
                tvSituation.setVisibility(View.GONE);

                layoutFeedBack.setVisibility(View.VISIBLE);

                layoutMoney.setVisibility(View.VISIBLE);

                rpbTime.setVisibility(View.GONE);

                layoutBtn.setVisibility(View.VISIBLE);

                btnOrderCheck.setVisibility(View.VISIBLE);   //测量保修
                btnSendWorkOrders.setVisibility(View.GONE);//派工单
                btnToDoorNuclarPrice.setVisibility(View.GONE);  //上门核价
                btnAcceptancePayment.setVisibility(View.GONE); //结算
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnInRepair.setVisibility(View.GONE);
                btnInProcess.setVisibility(View.GONE);
                btnAfterSafe.setVisibility(View.GONE);
                btnLateAudit.setVisibility(View.GONE);
                btnFind.setVisibility(View.GONE);  //匹配师傅
                btnConfirm.setVisibility(View.GONE);
                btnCheckPay.setVisibility(View.GONE);
                btnAgain.setVisibility(View.GONE);
                btnResolved.setVisibility(View.GONE);
                btnInProcess.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);

                tvWatchDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onActionClickListener != null) {
                            onActionClickListener.onOrderCheck(position, order);
                        }
                    }
                });
                break;
            // Status 3 splits on whether a master is assigned. With one, the visit countdown,
            // master offer panel and door-pricing button show; without one, the subscribe time and
            // countdown hide and the dispatch button shows.
            case 3:    //匹配中 //取消/上门检测
                tvMoney.setText(official_price);
                tvTotalTitle.setText("平台报价:");
                layoutSubscribeTime.setVisibility(View.VISIBLE);
                tvSituation.setVisibility(View.GONE);

                layoutFeedBack.setVisibility(View.VISIBLE);

                layoutMoney.setVisibility(View.VISIBLE);

                if (!CommonUtils.isNull(master_worker)) {

                    btnFind.setVisibility(View.GONE);
                    btnConfirm.setVisibility(View.GONE);


                    // An end time that isIntZero reports as zero means there is no visit deadline,
                    // so no countdown is shown.
                    if (!CommonUtils.isIntZero(end_time)) {
                        rpbTime.setVisibility(View.VISIBLE);

                        // Same thousandfold string suffix as in status 1; a deadline that has
                        // already passed just hides the bar.
                        String endTimeMillis = end_time + "" + "000";
                        if (DateFormatUtil.lessCurrentTime(endTimeMillis)) {

                            rpbTime.setVisibility(View.GONE);
                        } else {
                            rpbTime.setVisibility(View.VISIBLE);
                            rpbTime.setValue("上门倒计时");
                            rpbTime.setEndTime(endTimeMillis);


                            // When the visit countdown ends while the row is shown, a short toast
                            // appears and the bar hides.
                            rpbTime.setOnFinish(new RoundProgressBar.OnFinish() {
                                @Override
                                public void OnFinish(boolean isComplete) {
                                    ToastUtils.showToastShort("报价倒计时结束了");
                                    rpbTime.setVisibility(View.GONE);
                                }
                            });
                        }
                    } else {
                        rpbTime.setVisibility(View.GONE);
                    }


                } else {
                    layoutSubscribeTime.setVisibility(View.GONE);
                    rpbTime.setVisibility(View.GONE);

                    btnFind.setVisibility(View.GONE);  //匹配师傅
                    btnConfirm.setVisibility(View.GONE);

                }
                layoutBtn.setVisibility(View.VISIBLE);

                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);

                btnResolved.setVisibility(View.GONE);
                btnInProcess.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);


                // The detail link applies the same master test as the buttons below: door pricing
                // when a master is assigned, dispatching otherwise.
                tvWatchDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonUtils.isNull(master_worker)) {
                            if (onActionClickListener != null) {
                                onActionClickListener.onToDoorNuclarPrice(position, order);
                            }
                        } else {
                            if (onActionClickListener != null) {
                                onActionClickListener.onSendWorkOrders(position, order);
                            }
                        }
                    }
                });

                btnInRepair.setVisibility(View.GONE);
                btnInProcess.setVisibility(View.GONE);
                btnAfterSafe.setVisibility(View.GONE);
                btnAgain.setVisibility(View.GONE);
                btnLateAudit.setVisibility(View.GONE);

                int late_status = entity.getLate_status();

                btnCheckPay.setVisibility(View.GONE);

                btnOrderCheck.setVisibility(View.GONE);

                // Exactly one of the door-pricing and dispatch buttons is visible, chosen by the
                // same master test as the detail link.
                if (!CommonUtils.isNull(master_worker)) {
                    btnToDoorNuclarPrice.setVisibility(View.VISIBLE);
                    btnSendWorkOrders.setVisibility(View.GONE);

                    layoutMoneyMaster.setVisibility(View.VISIBLE);

                } else {
                    btnSendWorkOrders.setVisibility(View.VISIBLE);//匹配前是派工单
                    btnToDoorNuclarPrice.setVisibility(View.GONE);
                    layoutMoneyMaster.setVisibility(View.GONE);
                }


                btnAcceptancePayment.setVisibility(View.GONE);
                btnResolved.setVisibility(View.GONE);
                btnInProcess.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);

                break;
            // Status 4 shows cost under the total title with the subscribe time and feedback
            // visible; the payment code picks between the acceptance-payment and door-pricing
            // actions.
            case 4:

                tvMoney.setText(cost);
                tvTotalTitle.setText("合计:");
                layoutMoneyMaster.setVisibility(View.GONE);//等待支付

                layoutSubscribeTime.setVisibility(View.VISIBLE);
                tvSituation.setVisibility(View.GONE);

                layoutFeedBack.setVisibility(View.VISIBLE);
                layoutMoney.setVisibility(View.VISIBLE);
                rpbTime.setVisibility(View.GONE);


                btnResolved.setVisibility(View.GONE);
                btnInProcess.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);

                // A payment value of 3 selects acceptance payment for both the detail link and the
                // visible button; any other value selects door pricing.
                final int isPayment = entity.getPayment();

                tvWatchDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isPayment == 3) {
                            if (onActionClickListener != null) {
                                onActionClickListener.onAcceptancePayment(position, order);
                            }

                        } else {
                            if (onActionClickListener != null) {
                                onActionClickListener.onToDoorNuclarPrice(position, order);
                            }

                        }
                    }
                });

                layoutBtn.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                btnInRepair.setVisibility(View.GONE);
                btnCheckPay.setVisibility(View.GONE);

                btnAfterSafe.setVisibility(View.GONE);
                btnInProcess.setVisibility(View.GONE);
                btnLateAudit.setVisibility(View.GONE);
                btnFind.setVisibility(View.GONE);
                btnAgain.setVisibility(View.GONE);
                btnResolved.setVisibility(View.GONE);
                btnInProcess.setVisibility(View.GONE);

                btnRefund.setVisibility(View.GONE);
                btnOrderCheck.setVisibility(View.GONE);
                btnSendWorkOrders.setVisibility(View.GONE);


                // The visible button mirrors the detail link's choice above, so both lead to the
                // same callback.
                if (isPayment == 3) {
                    btnAcceptancePayment.setVisibility(View.VISIBLE);
                    btnToDoorNuclarPrice.setVisibility(View.GONE);
                } else {
                    btnToDoorNuclarPrice.setVisibility(View.VISIBLE);
                    btnAcceptancePayment.setVisibility(View.GONE);
                }
                break;
            // Status 5 shows totals with the button bar hidden and all sixteen action buttons set
            // gone; the detail link reports the accepted order.
            case 5:   //等待完成
                tvMoney.setText(cost);
                tvTotalTitle.setText("合计:");
                layoutMoneyMaster.setVisibility(View.GONE);

                layoutSubscribeTime.setVisibility(View.VISIBLE);

                tvSituation.setVisibility(View.GONE);

                layoutFeedBack.setVisibility(View.VISIBLE);
                layoutMoney.setVisibility(View.VISIBLE);
                rpbTime.setVisibility(View.GONE);

                layoutBtn.setVisibility(View.GONE);

                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnInRepair.setVisibility(View.GONE);
                btnInProcess.setVisibility(View.GONE);
                btnAfterSafe.setVisibility(View.GONE);
                btnLateAudit.setVisibility(View.GONE);
                btnFind.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                btnCheckPay.setVisibility(View.GONE);
                btnAgain.setVisibility(View.GONE);

                btnResolved.setVisibility(View.GONE);
                btnInProcess.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                btnOrderCheck.setVisibility(View.GONE);
                btnSendWorkOrders.setVisibility(View.GONE);
                btnToDoorNuclarPrice.setVisibility(View.GONE);

                btnAcceptancePayment.setVisibility(View.GONE);


                tvWatchDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onActionClickListener != null) {
                            onActionClickListener.onAcceptedOrder(position, order);
                        }
                    }
                });
                break;
            // Status 6 is the after-sales view: totals are shown, the countdown is hidden, and one
            // of three after-sales buttons is chosen by customer_service_status.
            case 6:
                tvMoney.setText(cost);
                tvTotalTitle.setText("合计:");
                layoutMoneyMaster.setVisibility(View.GONE);
                layoutSubscribeTime.setVisibility(View.VISIBLE);
                tvSituation.setVisibility(View.GONE);


                layoutFeedBack.setVisibility(View.VISIBLE);
                layoutMoney.setVisibility(View.VISIBLE);
                rpbTime.setVisibility(View.GONE);

                layoutBtn.setVisibility(View.GONE);

                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnInRepair.setVisibility(View.GONE);
                // This later call takes effect over the GONE set above, so the button bar ends up
                // visible in status 6.
                layoutBtn.setVisibility(View.VISIBLE);
                btnAfterSafe.setVisibility(View.GONE);
                btnLateAudit.setVisibility(View.GONE);
                btnFind.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                btnCheckPay.setVisibility(View.GONE);
                btnAgain.setVisibility(View.GONE);

                btnOrderCheck.setVisibility(View.GONE);
                btnSendWorkOrders.setVisibility(View.GONE);
                btnToDoorNuclarPrice.setVisibility(View.GONE);

                btnAcceptancePayment.setVisibility(View.GONE);

                // The detail link passes customer_service_status along so the receiver can tell
                // which after-sales state the order is in.
                tvWatchDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onActionClickListener != null) {
                            onActionClickListener.onSafeFeedBack(position, order, customer_service_status);
                        }
                    }
                });

                // A value of 1 shows resolved, 2 or 4 show in process, and 5 shows refunded; any
                // other value, such as 3, leaves all three buttons as the layout or a previous
                // bind left them.
                if (customer_service_status == 1) {
                    btnResolved.setVisibility(View.VISIBLE);
                    btnInProcess.setVisibility(View.GONE);
                    btnRefund.setVisibility(View.GONE);

                } else if (customer_service_status == 2 || customer_service_status == 4) {
                    btnResolved.setVisibility(View.GONE);
                    btnInProcess.setVisibility(View.VISIBLE);
                    btnRefund.setVisibility(View.GONE);

                } else if (customer_service_status == 5) {
                    btnResolved.setVisibility(View.GONE);
                    btnInProcess.setVisibility(View.GONE);
                    btnRefund.setVisibility(View.VISIBLE);

                }

                break;
        }


        // Listeners from here on are attached for every status, whether or not their button is
        // visible, and capture this bind's position, order and status values. The three
        // after-sales buttons make the identical onSafeFeedBack call, so the receiver tells them
        // apart only through customer_service_status.
        btnResolved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onSafeFeedBack(position, order, customer_service_status);
                }
            }
        });

        btnInProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onSafeFeedBack(position, order, customer_service_status);
                }
            }
        });
        btnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onSafeFeedBack(position, order, customer_service_status);
                }
            }
        });


        // Cancel sends the status at bind time plus a work-status flag: "1" when a master is
        // assigned and "2" otherwise.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {

                    if (!CommonUtils.isNull(master_worker)) {
                        onActionClickListener.onCancel(position, order, status, "1");
                    } else {
                        onActionClickListener.onCancel(position, order, status, "2");
                    }
                }
            }
        });
        btnLateAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onLateAudit(position, order);
                }
            }
        });
        btnAfterSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onAfterSafe(position, order);
                }
            }
        });
        btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onFindMaster(position, order);
                }
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onPayOrder(position, order);
                }
            }
        });
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onAgainOrder(position, order);
                }
            }
        });
        btnInRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onInRepair(position, order);
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onConfirmMaster(position, order);
                }
            }
        });
        btnCheckPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onCheckAndPay(position, order);
                }
            }
        });

        btnOrderCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onOrderCheck(position, order);
                }
            }
        });

        btnSendWorkOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onSendWorkOrders(position, order);
                }
            }
        });

        btnToDoorNuclarPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onToDoorNuclarPrice(position, order);
                }
            }
        });

        btnAcceptancePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onAcceptancePayment(position, order);
                }
            }
        });
    }


    /**
     * Replaces any previous receiver; passing null silences all row actions, because every handler
     * checks for null first.
     */
    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    /**
     * Callback contract for row actions; each method receives the adapter position captured at
     * bind time and the formatted order number.
     */
    public interface OnActionClickListener {
        /**
         * workStatus is "1" when the order had a master assigned and "2" otherwise; status is the
         * order status at bind time.
         */
        void onCancel(int position, String orderNo, int status, String workStatus);//取消

        void onPayOrder(int position, String orderNo);//支付

        void onInRepair(int position, String orderNo);   //维修中

        void onAgainOrder(int position, String orderNo);   //再次预约

        /**
         * Fired only by the status 5 detail link.
         */
        void onAcceptedOrder(int position, String orderNo);  //已受理订单

        void onFindMaster(int position, String orderNo);

        void onConfirmMaster(int position, String orderNo);

        void onCheckAndPay(int position, String orderNo); //检查支付

        void onLateAudit(int position, String orderNo);

        void onAfterSafe(int position, String orderNo);


        /**
         * Fired only by the status 1 detail link.
         */
        void onOrderPriceDetail(int position, String order);   //检测价格

        /**
         * Fired by the measurement button and by the status 2 detail link.
         */
        void onOrderCheck(int position, String order);   //测量保修

        /**
         * Fired by the dispatch button and by the status 3 detail link when no master is assigned.
         */
        void onSendWorkOrders(int position, String order);  //派工单

        /**
         * Fired by the door-pricing button, by the status 3 detail link when a master is assigned,
         * and by the status 4 detail link when payment is not 3.
         */
        void onToDoorNuclarPrice(int position, String order);  //上门核价

        /**
         * Fired by the acceptance-payment button and by the status 4 detail link when payment is
         * 3.
         */
        void onAcceptancePayment(int position, String order);  //验收支付


        /**
         * Shared by the status 6 detail link and the resolved, in-process and refund buttons;
         * customer_service_status is the only value that distinguishes these callers.
         */
        void onSafeFeedBack(int position, String order, int customer_service_status);

    }
}
