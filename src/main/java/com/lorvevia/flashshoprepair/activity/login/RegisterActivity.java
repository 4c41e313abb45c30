/*
 * Creates an account from a phone number, an SMS code and a password, with clickable agreement
 * links in the consent text. The send-code button uses the same countdown callbacks as the
 * forgot-password screen. The third-party icons route to presenter methods, and the matching
 * callbacks here show a toast. The register button passes the fields plus the checkbox state to
 * the presenter. On success the user is marked as not a guest, RepairActivity opens and
 * CacheActivity.finishActivity is called.
 */
package com.lorvevia.flashshoprepair.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.home.RepairActivity;
import com.lorvevia.flashshoprepair.activity.persional.UserAgreementActivity;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.RegisterPresenterImpl;
import com.lorvevia.flashshoprepair.util.CacheActivity;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.RegisterView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class RegisterActivity extends BaseActivity<RegisterPresenterImpl, RegisterView> implements RegisterView {

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected RegisterPresenterImpl initPresenter() {
        return new RegisterPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Tracked in CacheActivity at most once, guarded by the contains check.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setTitle("注册账号");

        queryCode = $(R.id.btn_query_code);
        etPhone = $(R.id.et_phone);
        etCode = $(R.id.et_code);
        etPwd = $(R.id.et_pwd);
        isChoice = $(R.id.cb_is_read);
        tvAgreement = $(R.id.tv_agreement);

        queryCode.setOnClickListener(this);
        $(R.id.btn_register).setOnClickListener(this);
        $(R.id.iv_qq).setOnClickListener(this);
        $(R.id.iv_weibo).setOnClickListener(this);
        $(R.id.iv_wexin).setOnClickListener(this);

        // LinkMovementMethod lets the ClickableSpan ranges receive taps; without it the text only
        // shows its styling.
        tvAgreement.setText(getClickableSpan());
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Styles two ranges of the fixed consent text. Index 7 is the opening bracket of the first
     * title and index 14 is the joining character between the titles. So 7 to 14 (end exclusive)
     * covers the first bracketed title, 15 to the end covers the second, and index 14 stays plain.
     * Each range gets an underline, a click that opens UserAgreementActivity with type "6" or "2",
     * and the link color. Changing the text means recounting these offsets.
     */
    private SpannableString getClickableSpan() {
        SpannableString spanStr = new SpannableString("我已阅读并同意《闪店修协议》与《个人信息保护及隐私政策》");
        spanStr.setSpan(new UnderlineSpan(), 7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new UnderlineSpan(), 15, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的可点击
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mActivity, UserAgreementActivity.class).putExtra("type", "6"));
            }
        }, 7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mActivity, UserAgreementActivity.class).putExtra("type", "2"));
            }
        }, 15, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int linkColor = ContextCompat.getColor(mActivity, R.color.bh_cc2c2c);
        spanStr.setSpan(new ForegroundColorSpan(linkColor), 7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(linkColor), 15, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query_code:
                presenter.sendSmsCode(UIUtils.getStrEditView(etPhone));
                break;
            case R.id.iv_weibo:
                presenter.weiboLogin();
                break;
            case R.id.iv_wexin:
                presenter.weixinLogin();
                break;
            case R.id.iv_qq:
                presenter.qqlogin();
                break;
            case R.id.btn_register:
                // The checkbox state is passed along with the fields rather than checked here.
                presenter.register(UIUtils.getStrEditView(etPhone), UIUtils.getStrEditView(etCode), UIUtils.getStrEditView(etPwd), isChoice.isChecked());
                break;
        }
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    Button queryCode;
    EditText etPhone;
    EditText etCode;
    EditText etPwd;
    CheckBox isChoice;
    TextView tvAgreement;

    @Override
    public void onTick(long millisUntilFinished) {
        queryCode.setText((millisUntilFinished / 1000) + "秒后可重发");
    }

    @Override
    public void onFinish() {
        queryCode.setEnabled(true);
        queryCode.setBackgroundResource(R.drawable.btn_forget);
        queryCode.setText("获取验证码");
    }

    @Override
    public void onStartQueryCode() {
        queryCode.setBackgroundResource(R.drawable.btn_forget_query);
        queryCode.setEnabled(false);
    }

    @Override
    public void register() {
        SPUtil.put("is_tourist", false);
        Intent intent = new Intent(mActivity, RepairActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        CacheActivity.finishActivity();
    }

    @Override
    public void weiboLogin() {
        ToastUtils.showToastShort("微博");
    }

    @Override
    public void weixinLogin() {
        ToastUtils.showToastShort("微信");
    }

    @Override
    public void qqLogin() {
        ToastUtils.showToastShort("QQ");
    }
}
