/*
 * Draws the category list, where each row shows a category icon and name and the row at the stored
 * position is styled as selected. setPosition stores the index and rebinds all rows, so at most
 * one row carries the selected style.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.classification.ClassificationBean;

import java.util.List;

public class ProductTypeAdapter extends BaseQuickAdapter<ClassificationBean.DataBean.CateVoListBean, BaseViewHolder> {

    /**
     * Starts at -1, which no layout position equals, so no category is selected at first.
     */
    private  int position = -1 ;

    public ProductTypeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassificationBean.DataBean.CateVoListBean cateVoListBean) {
        // The selected row gets dark text on white and every other row gets lighter text on the
        // common stroke colour. Both branches set both properties so that a reused row never keeps
        // stale styling.
        if(helper.getLayoutPosition() == position){
            ((TextView)helper.getView(R.id.title_text)).setTextColor(mContext.getResources().getColor(R.color.text_333));
            helper.getView(R.id.view).setBackgroundResource(R.color.white);
        }
        else{
            ((TextView)helper.getView(R.id.title_text)).setTextColor(mContext.getResources().getColor(R.color.text_999));
            helper.getView(R.id.view).setBackgroundResource(R.color.stroke_color_common);
        }
        Glide.with(mContext).load(cateVoListBean.getPicUrl()).into((ImageView) helper.getView(R.id.icon_img));
        helper.setText(R.id.title_text,cateVoListBean.getCateName()).addOnClickListener(R.id.view);
    }



    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();

    }

    
}
