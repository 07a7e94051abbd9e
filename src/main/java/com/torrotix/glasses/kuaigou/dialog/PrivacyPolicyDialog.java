/*
 * Full-screen dialog showing a fixed consent notice in which two bracketed titles are colored, not
 * underlined, and clickable: the first opens UserAgreementActivity, the second
 * PrivacyAgreementActivity, each started from the current top activity. The cancel and agree
 * buttons only forward to OnCancelListener and OnConfirmListener, which are called without null
 * checks and must be set first; the dialog does not dismiss itself. The constructor sets the
 * layout, builds the spans and then stretches the window.
 */
package com.torrotix.glasses.kuaigou.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.view.activity.login.PrivacyAgreementActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.UserAgreementActivity;

public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {
    private TextView termsService, tvCacel, tvSure;
    private OnCancelListener mOnCancelListener;
    private PrivacyPolicyDialog.OnConfirmListener mOnConfirmListener;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context, R.style.myDialog);
        //填充对话框的布局
        setContentView(R.layout.privacy_policy_dialog);
        //初始化控件
        initView();
        changeDialogStyle();
    }


    private void initView() {

        termsService = findViewById(R.id.terms_service);
        tvCacel = findViewById(R.id.tv_cacel);
        tvSure = findViewById(R.id.tv_sure);

        tvCacel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // Runs after termsService is looked up, since it writes the spanned text into that view.
        mode1();
    }

    /**
     * 第一种方式让Textview文字部分点击事件
     */
    private void mode1() {
        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString("您可阅读《服务协议》和《隐私政策》了解详细信息，如您同意，请点击“同意”开始接收我们的服务。");
        //设置点击事件
        sp.setSpan(new ClickableSpan() {
            // This span covers offsets [4, 10) of the sentence, which is 《服务协议》 with both
            // brackets; the offsets must be recounted if the sentence text changes.
            @Override
            public void onClick(View widget) {
                // 跳转服务协议页面
                Activity topActivity = ActivityUtils.getTopActivity();
                // The top activity is the Intent's context rather than the dialog's, so the page
                // opens from whichever activity is in front.
                ActivityUtils.startActivity(new Intent(topActivity, UserAgreementActivity.class));
            }

            // Overriding the draw state replaces the default link look: the text takes
            // colorPrimary and loses the underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文件颜色
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                // 去除点击后的下划线
                ds.setUnderlineText(false);
            }
        }, 4, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置点击事件
        sp.setSpan(new ClickableSpan() {
            // This span covers [11, 17), which is 《隐私政策》; offset 10 is 和, which stays plain text
            // between the two links.
            @Override
            public void onClick(View widget) {
                // 跳转隐私政策页面
                Activity topActivity = ActivityUtils.getTopActivity();
                ActivityUtils.startActivity(new Intent(topActivity, PrivacyAgreementActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文件颜色
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                // 去除点击后的下划线
                ds.setUnderlineText(false);
            }
        }, 11, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置文件高亮部分颜色
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)), 4, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // These plain color spans repeat the ClickableSpan color over the same two ranges; taps
        // reach the clickable spans only because LinkMovementMethod is set on termsService right
        // after.
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)), 11, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置文件
        termsService.setText(sp);
        // 配置给TextView
        termsService.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void changeDialogStyle() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                // Matching the parent in both dimensions makes the window fill the screen, with
                // the layout centered in it.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cacel:
                mOnCancelListener.cancel();
                break;
            case R.id.tv_sure:
                mOnConfirmListener.confirm();
                break;
        }

    }

    public void setOnCancelListener(PrivacyPolicyDialog.OnCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(PrivacyPolicyDialog.OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public interface OnCancelListener {
        void cancel();
    }

    public interface OnConfirmListener {
        void confirm();
    }
}
