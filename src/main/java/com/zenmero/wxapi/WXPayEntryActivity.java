package com.zenmero.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmero.base.App;
import com.zenmero.util.ActivityUtil;

/**
 * 微信支付结果页: WeChat starts it with the payment result. The result goes on to the paying
 * screen (App.weChatActivity) as extra "resp", the error code as text ("0" = paid), which that
 * screen reads in onNewIntent; then this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, ActivityUtil.WX_APP_ID);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Activity payActivity = ((App) getApplication()).weChatActivity;
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && payActivity != null) {
            // 回到支付页面本身（不新建），由其onNewIntent显示支付结果
            Intent intent = new Intent(this, payActivity.getClass());
            intent.putExtra("resp", String.valueOf(resp.errCode));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
}
