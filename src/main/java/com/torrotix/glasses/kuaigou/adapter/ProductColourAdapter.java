/*
 * Renders one tappable colour chip per product model and highlights the chip whose row position
 * matches the stored selection. After a chip tap the screen calls setPosition, which stores the
 * index and rebinds every row. The old chip then goes back to the grey background with dark text,
 * and the new chip takes the enabled rounded background with white text.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.home.ProductTypeBean;

import java.util.List;

public class ProductColourAdapter extends BaseQuickAdapter<ProductTypeBean.DataBean.ModelVoListBean, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no chip is highlighted until setPosition is called.
     */
    private int position = -1;

    public ProductColourAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductTypeBean.DataBean.ModelVoListBean modelVoListBean) {
        helper.setText(R.id.tag_btn, modelVoListBean.getColor()).addOnClickListener(R.id.tag_btn);

        if (helper.getLayoutPosition() == position) {
            helper.getView(R.id.tag_btn).setBackgroundResource(R.drawable.shape_login_enable_round);
            ((TextView) helper.getView(R.id.tag_btn)).setTextColor(mContext.getResources().getColor(R.color.white));

        }
        else{
            helper.getView(R.id.tag_btn).setBackgroundResource(R.color.bg_f0f0f0);
            ((TextView) helper.getView(R.id.tag_btn)).setTextColor(mContext.getResources().getColor(R.color.text_333));
        }


    }



    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();

    }
}
