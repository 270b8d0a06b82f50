/*
 * Shows one order's summary from launch extras, collects three star ratings and a written review,
 * and posts them to the server as a USER_EVALUATE_SUBMIT request. toEvaluateOrderActivity starts
 * the screen with a Bundle. onCreate binds the views and then initView fills them. Tapping the
 * submit view calls submit, which validates and hands off to submitEvaluate. EvaluateDataCallback
 * receives the reply, shows the server message, opens the order list and closes this screen.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.request.EvaluateOrderRequest;
import com.zenmero.bean.response.ResponseHead;
import com.zenmero.ui.view.StarBar;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.ZUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;

public class EvaluateOrderActivity extends BaseActivity {

    @BindView(R.id.order_id_text)
    TextView orderIdText;
    @BindView(R.id.order_car_img)
    ImageView orderCarImg;
    @BindView(R.id.order_car_name)
    TextView orderCarName;
    @BindView(R.id.car_sndcap)
    TextView carSndcap;
    @BindView(R.id.order_date)
    TextView orderDate;
    @BindView(R.id.ratingBar_service)
    StarBar ratingBarService;
    @BindView(R.id.ratingBar_clean)
    StarBar ratingBarClean;
    @BindView(R.id.ratingBar_car_status)
    StarBar ratingBarCarStatus;
    @BindView(R.id.evaluate_edit)
    EditText evaluateEdit;
    @BindView(R.id.text_length_show)
    TextView textLengthShow;
    @BindView(R.id.evaluation_submit)
    TextView evaluationSubmit;
    @BindView(R.id.check_setEditText_true)
    LinearLayout checkSetEditTextTrue;
    @BindView(R.id.sbv_EvaluateOrderActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_EvaluateOrderActivity)
    TitleLayout tl;

    /**
     * Read once from the extras in initView and sent with the request, so submitEvaluate relies on
     * initView having already run.
     */
    private String orderId;
    /**
     * Hold the decimal text of each bar's selected count; for example, 4 stars becomes "4". Both
     * submit and submitEvaluate overwrite them from the bars before use.
     */
    private String serviceLevel,cleanLevel,baseLevel;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_evaluate_order);
        // Binding must follow setContentView so the ids can be found, and must precede initView,
        // which reads every bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setWhiteBackStyle();

        // The launching Bundle must carry orderId, imgId, carName, sndcap, date and time. Without
        // any extras, getExtras returns null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("orderId");
        orderIdText.setText(orderId);

        String imgUrl = bundle.getString("imgId");
        Glide.with(this).load(imgUrl).into(orderCarImg);
        orderCarName.setText(bundle.getString("carName"));
        carSndcap.setText(bundle.getString("sndcap"));
        String takeDate = bundle.getString("date");
        String takeTime = bundle.getString("time");
        // substring(2,10) drops the first two characters of the date, keeps the next eight, and
        // appends the time after a space. A date shorter than 10 characters throws
        // StringIndexOutOfBoundsException, and a null date throws NullPointerException.
        orderDate.setText((takeDate.substring(2,10)) + " " + takeTime);

        //星级评论
        StarClickListener starClickListener = new StarClickListener();
        // One listener serves all three bars because it acts on the StarBar it is handed, not on a
        // fixed field.
        ratingBarService.setOnStarClickListener(starClickListener);
        ratingBarClean.setOnStarClickListener(starClickListener);
        ratingBarCarStatus.setOnStarClickListener(starClickListener);
        // Every bar starts at five stars, so a user who never taps a bar still submits full marks
        // for it.
        ratingBarService.setSelectedStarCount(5);
        ratingBarClean.setSelectedStarCount(5);
        ratingBarCarStatus.setSelectedStarCount(5);

        //评价信息EditText
        evaluateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the untrimmed text, spaces included. With 7 characters the hint reads
                // 还需要3字，即可发表, and at 10 or more it is cleared.
                String editContent = String.valueOf(evaluateEdit.getText());
                if (editContent.length() < 10) {
                    textLengthShow.setText("还需要" + String.valueOf(10 - editContent.length()) + "字，" + "即可发表");
                } else {
                    textLengthShow.setText("");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private class StarClickListener implements StarBar.OnStarClickListener {
        @Override
        public void onStarClick(StarBar starBar, int starCount, View view) {
            // Sets the bar to the reported value plus one, so a reported 2 shows 3 selected stars.
            starBar.setSelectedStarCount(starCount + 1);    //starCount表示点了第几颗星星
        }
    }
    /**
     * 提交评论，请求接口
     */
    public void submitEvaluate() {
        String content = evaluateEdit.getText().toString().trim();

        EvaluateOrderRequest request = new EvaluateOrderRequest();
        request.setOrderId(orderId);
        request.setComment(content);

        // The bars are read again at send time, so the latest taps are what gets sent.
        serviceLevel = ratingBarService.getSelectedStarCount() + "";    //星级
        cleanLevel = ratingBarClean.getSelectedStarCount() + "";
        baseLevel = ratingBarCarStatus.getSelectedStarCount() + "";
        request.setServiceLevel(serviceLevel);
        request.setCleanLevel(cleanLevel);
        request.setBaseLevel(baseLevel);

        // Wraps the bean under the interface name into the request string. It is logged and then
        // posted, and the reply arrives through EvaluateDataCallback.
        String reStr = HttpParamUtil.parseRequestBean("USER_EVALUATE_SUBMIT", request);
        LogUtils.w("评价页面请求报文：" + reStr);
        postJson("http://merchant.example/xjzc-server/client/interface/", reStr, new EvaluateDataCallback());
    }

    /**
     * 评论提交
     */
    @OnClick(R.id.evaluation_submit)
    public void submit() {
        serviceLevel = ratingBarService.getSelectedStarCount() + "";    //星级
        cleanLevel = ratingBarClean.getSelectedStarCount() + "";
        baseLevel = ratingBarCarStatus.getSelectedStarCount() + "";
        // Checks run in this order: stars, then empty text, then under 10 characters. Only when
        // all pass is the request sent.
        if (TextUtils.isEmpty(serviceLevel) || TextUtils.isEmpty(cleanLevel) || TextUtils.isEmpty(baseLevel)) {
            Toast.makeText(this, "请评星后再发布！", Toast.LENGTH_SHORT).show();
        } else if (evaluateEdit.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请填写评价信息！", Toast.LENGTH_SHORT).show();
        } else if (evaluateEdit.getText().toString().trim().length() < 10) {
            Toast.makeText(this, "请完善评价信息！", Toast.LENGTH_SHORT).show();
        } else {
            submitEvaluate();
        }
    }

    /**
     * 点击输入区域弹出软键盘
     */
    @OnClick(R.id.check_setEditText_true)
    public void onClicked() {
        ZUtils.showSoftInputFromWindow(this, evaluateEdit); //软件盘默认展开
    }


    //评论：请求数据回调监听
    private class EvaluateDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String data) {
            LogUtils.w("提交评价信息返回参数" + data);
            Gson gson = new Gson();
            // Gson maps the reply onto ResponseHead, and the toast shows RESPONSE.HEAD.MSG.
            // Malformed JSON makes fromJson throw, and a missing RESPONSE or HEAD throws
            // NullPointerException.
            ResponseHead responseHead = gson.fromJson(data, ResponseHead.class);
            Toast.makeText(EvaluateOrderActivity.this, responseHead.getRESPONSE().getHEAD().getMSG(), Toast.LENGTH_SHORT).show();
            // The order list opens and this screen finishes whatever the message says, so back
            // navigation does not return to the submitted form.
            OrderListActivity.toOrderListActivity(EvaluateOrderActivity.this);
            finish();
        }
        @Override
        public void onFailed(Throwable msg) {

        }
    }

    /**
     * 跳转到评价页
     */
    public static void toEvaluateOrderActivity(Activity from, Bundle bundle) {
        // The Bundle is passed through unchanged; initView reads its keys.
        Intent intent = new Intent(from, EvaluateOrderActivity.class);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

}
