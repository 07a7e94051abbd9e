/*
 * Binds each flash-sale item to a row with a picture and placeholder, the name, the lowest price,
 * the current price, the suggested price struck through, and a sold percentage with a progress
 * bar. The sold share is the sale count against the total flash-sale stock. The buy button
 * switches to the disabled background once the sale count reaches the stock. Taps on the buy
 * button go to the child click listener.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.home.SeckillBean;
import com.torrotix.glasses.kuaigou.util.OperationUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 秒杀
 */
public class SeckillAdapter extends BaseQuickAdapter<SeckillBean.DataBean.ItemsBean,BaseViewHolder> {

    public SeckillAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillBean.DataBean.ItemsBean itemsBean) {
        Glide.with(mContext).load(itemsBean.getThumbnail()).apply(new RequestOptions().placeholder(R.mipmap.image_placeholder)).into((ImageView) helper.getView(R.id.commodity_images));
        helper.setText(R.id.commodity_name,itemsBean.getProductName());

        helper.setText(R.id.historical_price_tv,itemsBean.getMinPrice()).addOnClickListener(R.id.panic_buying_tv);

        double suggestedPrice = itemsBean.getSuggestedPrice();
        helper.setText(R.id.current_price_tv,String.valueOf(itemsBean.getPriceRight()));
        //删除线
        TextView original_price_tv = helper.getView(R.id.original_price_tv);
        original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        original_price_tv.getPaint().setAntiAlias(true);//去掉锯齿
        original_price_tv.setText("¥" +suggestedPrice);

        //秒杀总库存
        int totalStock =itemsBean.getTotalSubStock();
        //秒杀已售
        int saleNumber = itemsBean.getSaleNumber();

        ProgressBar progressBar = helper.getView(R.id.pb_ProgressBar);
        // A total stock of 0 with any non-negative sale count takes this branch, so the division
        // below never gets a zero divisor in that case, and the text and bar are pinned at 100
        // percent.
        if (saleNumber >= totalStock){
            //已经秒完了
            helper.getView(R.id.panic_buying_tv).setBackgroundResource(R.drawable.shape_unenable_round);
            helper.setText(R.id.tv_progress, "已售" + 100 + "%");
            //进度条
            progressBar.setMax(100);
            progressBar.setProgress(100);
        }else {
            helper.getView(R.id.panic_buying_tv).setBackgroundResource(R.drawable.bg_red);
            // The share is rounded half-up to two places and then scaled to a whole percent; for
            // example, a quotient of 0.308 becomes 0.31 and then 31, which shows as 已售31%.
            double secondsale = OperationUtil.div(saleNumber, totalStock, 2);
            BigDecimal sale = new BigDecimal(secondsale);
            double secondSale = sale.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double mul = OperationUtil.mul(secondSale, 100.0);
            long v = Math.round(mul);
            //进度条
            helper.setText(R.id.tv_progress, "已售" + v + "%");
            // The bar uses the raw counts, so its fill is exact while the text percentage is
            // rounded.
            progressBar.setMax(totalStock);
            progressBar.setProgress(saleNumber);
        }
    }


}
