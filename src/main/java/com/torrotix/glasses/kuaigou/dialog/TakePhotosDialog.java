/*
 * Shows a dialog with three rows for taking a photo, picking from the album and cancelling, and
 * passes each tap to a separate listener set by the caller. The constructor inflates the layout
 * and wires the rows, and onClick dispatches by view id. Each listener must be set before its row
 * is tapped, because onClick calls it without a check.
 */
package com.torrotix.glasses.kuaigou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torrotix.glasses.kuaigou.R;

/**
 * @Description: 选取头像 拍照或者从相册
 */
public class TakePhotosDialog extends Dialog implements View.OnClickListener {

    private OnChoosePhotosListener mOnOnChoosePhotosListener;
    private OnChooseAnAlbumListener mOnOnChooseAnAlbumListener;
    private OnCancelListener mOnCancelListener;

    RelativeLayout paizhao_rl;
    RelativeLayout xiangce_rl;
    RelativeLayout cancel_ll;


    public TakePhotosDialog(@NonNull Context context) {
        // The dialog uses the myDialog style.
        super(context,R.style.myDialog);
        setContentView(R.layout.pop_camera_bounced);
        // initView must run after setContentView, because findViewById looks inside the inflated
        // layout.
        initView();
    }

    private void initView() {
        paizhao_rl = findViewById(R.id.paizhao_rl);
        xiangce_rl = findViewById(R.id.xiangce_rl);
        cancel_ll = findViewById(R.id.cancel_ll);

        paizhao_rl.setOnClickListener(this);
        xiangce_rl.setOnClickListener(this);
        cancel_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // None of the choices dismisses the dialog here; that is left to each listener.
        switch (v.getId()) {
            case R.id.cancel_ll:
                mOnCancelListener.pay();
                break;
            case R.id.paizhao_rl:
                mOnOnChoosePhotosListener.pay();
                break;

            case R.id.xiangce_rl:
                mOnOnChooseAnAlbumListener.pay();
                break;
        }
    }

    public void setOnChoosePhotosListener(OnChoosePhotosListener onChoosePhotosListener) {
        this.mOnOnChoosePhotosListener = onChoosePhotosListener;
    }
    public void setOnChooseAnAlbumListener(OnChooseAnAlbumListener onChooseAnAlbumListener) {
        this.mOnOnChooseAnAlbumListener = onChooseAnAlbumListener;
    }
    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.mOnCancelListener = cancelListener;
    }
    /**
     * Each of the three interfaces has a single method, pay, which is called when its row is
     * tapped.
     */
    public interface OnChoosePhotosListener {
        void pay();
    }



    public interface OnChooseAnAlbumListener {
        void pay();
    }

    public interface OnCancelListener {
        void pay();
    }


}
