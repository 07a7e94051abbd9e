/*
 * Shows a product's colours and, for the chosen colour, its specification rows with a count on
 * each row, then adds every counted row to the shopping cart. getInstance packs the product id,
 * title, image URL and price into the arguments, and init reads them back. initView binds the
 * views and wires both lists, initData fetches the colour and specification data, and the Next
 * button builds the cart request. The displayed specification list holds the same bean objects as
 * degrees, so counts set on screen stay with each colour and are what the cart step reads. A
 * successful add dismisses the dialog and posts a PaymentSuccessEvent on the default EventBus.
 */
package com.torrotix.glasses.kuaigou.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.ProductColourAdapter;
import com.torrotix.glasses.kuaigou.adapter.SpecificationAdapter;
import com.torrotix.glasses.kuaigou.bean.home.ProductTypeBean;
import com.torrotix.glasses.kuaigou.bean.shopping.CartDeletionBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.eventbus.PaymentSuccessEvent;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.OperationUtil;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class ProductTypeDialog extends BaseDialogFragment {
    private ImageView closeImage, detailImage;
    private TextView titleText, priceText, modelNameText, buyNumText, totalPriceText, nextBtn;
    private String title;
    private String url;
    private double price;
    /**
     * Argument keys shared by getInstance, which writes the Bundle, and init, which reads it.
     */
    public static String DATA_TITLE = "data_title";
    public static String DATA_PRODUCTID = "data_productid";
    public static String DATA_PRICE = "data_price";
    public static String DATA_URL = "data_url";
    private RecyclerView tagRecycler;
    private RecyclerView recyclerView;
    /**
     * Set only by the type response. Colour taps read degrees from it, and there are colours to
     * tap only after that response fills colouData.
     */
    private ProductTypeBean productTypeBean;
    /**
     * Backing lists handed to the two adapters. They are only cleared, filled and notified in
     * place, never replaced, so the adapters keep seeing the current rows.
     */
    private List<ProductTypeBean.DataBean.ModelVoListBean> colouData = new ArrayList<>();
    private List<ProductTypeBean.DataBean.DegreesBean> specificationData = new ArrayList<>();
    private ProductColourAdapter mAdapte;
    private SpecificationAdapter specificationAdapter;
    private int productId;
    /**
     * Rows sent to the cart, rebuilt from scratch on each Next tap.
     */
    private List<CartDeletionBean> addList = new ArrayList<>();
    /**
     * One inner list of specification rows per colour, indexed like the colour list. It is kept
     * from the response so Next can read counts for every colour.
     */
    private List<List<ProductTypeBean.DataBean.DegreesBean>> degrees;

    /**
     * Puts the display values in the fragment arguments, so they come back through init even when
     * Android recreates the fragment.
     */
    public static ProductTypeDialog getInstance(int productId, String title, String url, double price) {
        ProductTypeDialog productDetailBottomSheetFragment = new ProductTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DATA_TITLE, title);
        bundle.putDouble(DATA_PRICE, price);
        bundle.putString(DATA_URL, url);
        bundle.putInt(DATA_PRODUCTID, productId);
        productDetailBottomSheetFragment.setArguments(bundle);
        return productDetailBottomSheetFragment;
    }

    @Override
    public void init() {
        super.init();
        title = getArguments().getString(DATA_TITLE);
        price = getArguments().getDouble(DATA_PRICE);
        url = getArguments().getString(DATA_URL);
        productId = getArguments().getInt(DATA_PRODUCTID);
    }

    @Override
    public void initView() {
        super.initView();
        closeImage = findViewById(R.id.close_img);
        detailImage = findViewById(R.id.image_detail);
        titleText = findViewById(R.id.title);
        priceText = findViewById(R.id.price);
        modelNameText = findViewById(R.id.model_name);
        buyNumText = findViewById(R.id.buy_num);
        totalPriceText = findViewById(R.id.total_price);
        nextBtn = findViewById(R.id.next_btn);
        tagRecycler = findViewById(R.id.tag_Recycler);
        recyclerView = findViewById(R.id.recycler_view);

        // The header shows the price passed in until initData replaces it with the first row's
        // price.
        Glide.with(getContext()).load(url).into(detailImage);
        titleText.setText(title);
        priceText.setText("￥" + price);

        mAdapte = new ProductColourAdapter(R.layout.item_tagview, colouData);
        // One span per row with vertical scrolling turned off, so this list never scrolls by
        // itself.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        tagRecycler.setLayoutManager(layoutManager);
        tagRecycler.setAdapter(mAdapte);

        // This listener uses specificationAdapter, which is only assigned further down. That works
        // because a tap cannot arrive before initView returns.
        mAdapte.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tag_btn) {
                    mAdapte.setPosition(position);
                    // Clearing empties only the shown list. The beans keep their counts inside
                    // degrees, so switching back to a colour shows its earlier counts.
                    if (specificationData != null) {
                        specificationData.clear();
                        specificationAdapter.notifyDataSetChanged();
                    }
                    // The colour at index position takes its rows from degrees at the same index.
                    // The totals are then recomputed for the new colour's rows only.
                    List<ProductTypeBean.DataBean.DegreesBean> degreesBeans = productTypeBean.getData().getDegrees().get(position);
                    if (degreesBeans != null && degreesBeans.size() > 0) {
                        specificationData.addAll(degreesBeans);
                        specificationAdapter.notifyDataSetChanged();
                    }
                    summation();
                }
            }
        });

        specificationAdapter = new SpecificationAdapter(R.layout.detail_type_list_item, specificationData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(specificationAdapter);
        specificationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // num and the totals are reset on every tap. summation recomputes the totals
                // anyway, and num only carries the new count into the bean.
                num = 0;
                totalValue = 0.00;
                totalQuantity = 0;
                final int stock = specificationData.get(position).getStock();
                // Minus stops at zero: a row already at 0 shows a toast and stays unchanged.
                if (view.getId() == R.id.sub) {
                    //减
                    int pn = specificationData.get(position).getProductNum();
                    if (pn > 0) {
                        pn--;
                        num = pn;
                        specificationData.get(position).setProductNum(num);
                        specificationAdapter.notifyDataSetChanged();
                    } else {
                        ToastMaker.showShortToast("不能小于0");
                    }
                } else if (view.getId() == R.id.add) {
                    //加
                    int pn = specificationData.get(position).getProductNum();
                    // Plus stops at stock: with stock 3, a count of 2 becomes 3, and a further tap
                    // only shows a toast.
                    if (pn < stock) {
                        pn++;
                        num = pn;
                        specificationData.get(position).setProductNum(num);
                        specificationAdapter.notifyDataSetChanged();
                    } else {
                        ToastMaker.showShortToast("不能大于库存数量");
                    }
                } else if (view.getId() == R.id.num) {
                    //输入数字
                    int pn = specificationData.get(position).getProductNum();
                    // Opens an input dialog seeded with the current count and the stock. The new
                    // count is applied only when that dialog confirms.
                    final InventoryPriceDialog inventoryPriceDialog = new InventoryPriceDialog(getContext(), pn, stock);
                    inventoryPriceDialog.show();
                    inventoryPriceDialog.setOnConfirmListener(new InventoryPriceDialog.OnConfirmListener() {
                        @Override
                        public void confirm(String text) {
                            inventoryPriceDialog.dismiss();
                            // The confirmed text is parsed as an int and written to the same bean,
                            // then the totals are recomputed again.
                            int n = Integer.parseInt(text);
                            specificationData.get(position).setProductNum(n);
                            specificationAdapter.notifyDataSetChanged();
                            summation();
                        }
                    });

                    inventoryPriceDialog.setOnCancelListener(new InventoryPriceDialog.OnCancelListener() {
                        @Override
                        public void cancel() {
                            inventoryPriceDialog.dismiss();
                        }
                    });
                }
                // Runs for every tapped child. For the number field it first shows the totals with
                // the old count, before confirm runs later.
                summation();
            }
        });
    }

    /**
     * Running totals, written by summation and reset by the specification listener.
     */
    private int num = 0;
    private double totalValue = 0.0;
    private int totalQuantity = 0;

    /**
     * Recomputes the footer from the rows of the colour now shown, not from other colours. For
     * rows priced 12.5 with count 2 and 30 with count 1, totalValue is 55.0 and totalQuantity is
     * 3. These are shown as the OperationUtil.doubleToString text of 55.0 followed by ￥, and as
     * 总共3件.
     */
    private void summation() {
        totalValue = 0.0;
        totalQuantity = 0;
        for (int i = 0; i < specificationData.size(); i++) {
            double price = specificationData.get(i).getPrice();
            int pn = specificationData.get(i).getProductNum();
            double multiplication = OperationUtil.mul(price, Double.parseDouble("" + pn));
            totalValue += multiplication;
            totalQuantity += pn;
        }
        String s = OperationUtil.doubleToString(totalValue);
        totalPriceText.setText(s + "￥");
        buyNumText.setText("总共" + totalQuantity + "件");
    }

    @Override
    public void initData() {
        super.initData();
        // Posts the product id as pId, and the request is tagged with this dialog.
        PostRequest<String> stringPostRequest = OkGo.<String>post(ApiConstant.LOADTYPEDEGREE).tag(this);
        stringPostRequest.params("pId", productId);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // Any exception while parsing or reading the response is only printed, leaving the
                // lists empty or partly filled.
                try {
                    productTypeBean = GsonUtils.fromJson(body, ProductTypeBean.class);
                    List<ProductTypeBean.DataBean.ModelVoListBean> modelVoList = productTypeBean.getData().getModelVoList();
                    if (modelVoList != null && modelVoList.size() > 0) {
                        colouData.addAll(modelVoList);
                        mAdapte.notifyDataSetChanged();
                        // The first colour is marked selected, matching the rows loaded below from
                        // index 0 of degrees.
                        mAdapte.setPosition(0);
                    }
                    degrees = productTypeBean.getData().getDegrees();
                    if (degrees != null && degrees.size() > 0) {
                        List<ProductTypeBean.DataBean.DegreesBean> degreesBeans = productTypeBean.getData().getDegrees().get(0);
                        // The header price becomes the price of the first specification row of the
                        // first colour.
                        double price = degreesBeans.get(0).getPrice();
                        priceText.setText("￥" + price);
                        specificationData.addAll(degreesBeans);
                    }
                    // Notified even when degrees is empty, so the list redraws either way.
                    specificationAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both clicks are handled in onClick below.
        closeImage.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.next_btn:
                //往购物车添加
                addList.clear();
                // Walks every colour's rows, not just the ones shown, because counts stay on the
                // shared beans in degrees. Before the types have loaded there are none.
                for (int i = 0; degrees != null && i < degrees.size(); i++) {
                    for (int j = 0; j < degrees.get(i).size(); j++) {
                        int productNum = degrees.get(i).get(j).getProductNum();
                        int degreeId = degrees.get(i).get(j).getDegreeId();
                        int colorId = degrees.get(i).get(j).getColorId();

                        if (productNum > 0) {
                            addList.add(new CartDeletionBean(colorId, degreeId, productId, productNum));
                        }
                    }
                }
                // If nothing is counted in any colour, the dialog closes with a toast and no
                // request is made.
                if (addList != null && addList.size() > 0) {
                    addCart();
                } else {
                    dismiss();
                    ToastMaker.showShortToast("没有可添加的商品");
                }

                break;
        }
    }

    private void addCart() {
        // fastjson serializes the whole list into a JSON array, which is posted as the request
        // body.
        String s = JSONObject.toJSONString(addList);

        PostRequest<String> post = OkGo.<String>post(ApiConstant.CART_ADD).tag(this);
        post.upJson(s);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                    // The reply must carry code and message. If either is missing or the body is
                    // not JSON, the exception is printed and the dialog stays open with no toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");

                    // Only code 0 counts as success. Any other code shows the server's message and
                    // keeps the dialog open with its counts.
                    if (code == 0) {
                        //添加成功
                        dismiss();
                        ToastMaker.showShortToast("购物车添加成功");
                        // Announces the cart change on the default EventBus once the dialog is
                        // dismissed.
                        EventBus.getDefault().post(new PaymentSuccessEvent(true));
                    } else {
                        ToastMaker.showShortToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getContentView() {
        // The layout that holds every view initView looks up by id.
        return R.layout.dialog_product_type_layout;
    }
}
