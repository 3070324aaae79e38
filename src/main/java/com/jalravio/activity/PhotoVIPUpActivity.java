/*
 * Sells a photo-search quota through either WeChat Pay or Alipay. Setup fills two item groups, one
 * with a single package and one with the two payment methods, and records the chosen index of
 * each. The buy button routes on the payment index. Index 0 posts a unified-order request, turns
 * the XML order in the response's data field into a map and sends it to the WeChat API as a
 * PayReq. Any other index posts a request for an Alipay order string and runs PayTask on a worker
 * thread, whose result reaches the main thread through mHandler.
 */
package com.jalravio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalravio.BaseActivity;
import com.jalravio.MainActivity;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.L;
import com.jalravio.Utils.PayResult;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.SystemUtil;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.bean.MyUser;
import com.jalravio.bean.VipBean;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.GoodsViewGroup3;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class PhotoVIPUpActivity extends BaseActivity {

    /**
     * Message code telling mHandler that msg.obj is an Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.vip3grid)
    public GoodsViewGroup3 vip3grid;
    public List<VipBean> vips = new ArrayList<>();
    public ArrayList<String> cardTexts = new ArrayList<>();
    public Dialog dialog;
    @BindView(R.id.zhifu_grid)
    public GoodsViewGroup3 zhifu_grid;
    public ArrayList<String> payTexts = new ArrayList<>();
    /**
     * Index of the selected payment method: 0 is WeChat Pay and 1 is Alipay, following the order
     * in which initVip fills payTexts.
     */
    public int zhifuitem = 0;
    /**
     * Index of the selected package in vip3grid; cardTexts has one entry, so it stays 0.
     */
    public int vipitem = 0;
    /**
     * Sent as spbillCreateIp in the WeChat order request.
     */
    public String myIp = "1";


    @Override
    public void initResource(Bundle savedInstanceState) {
        // One dialog serves both purchase flows: it is shown before each order request and
        // dismissed in both the failure and the response callbacks.
        dialog = new ShapeLoadingDialog.Builder(this).loadText("加载中...").build();
        initVip();
    }

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_photovip_up;
    }


    @OnClick({R.id.btv_back, R.id.buy})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.buy:
                // Every index other than 0 goes to Alipay, so a third payment option added to
                // payTexts would also land there.
                if (zhifuitem == 0) {
                    //微信支付
                    buyWithWeixin();
                } else {
                    buyWithAlipay();
                }

                break;
        }
    }


    public static final String APP_ID = "YOUR_WECHAT_APP_ID";      // 微信支付 APPID
    public static IWXAPI api;

    /**
     * Builds the WeChat handle and registers APP_ID with it; this runs just before sendReq, and
     * the handle is kept in the static api field.
     */
    private void Weixin() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    private void buyWithWeixin() {
        JSONObject params = new JSONObject();
        try {
            // The signed-in user is read from shared storage under the key "user".
            MyUser user = Storageutil.getObjectFromShare(this, "user");
            params.put("username", user.getUserName());
            params.put("mchId", "YOUR_WECHAT_MCH_ID");
            params.put("body", "               我要搜题网购买拍照搜题                              \n" + SystemUtil.getChannelName(this));
            // The fee is a fixed 500 for the single package offered; attach joins the user name
            // and 1 with '#', e.g. "name#1".
            params.put("totalFee", 500);

            params.put("spbillCreateIp", myIp);
            params.put("tradeType", "APP");
            params.put("attach", user.getUserName() + "#" + 1);
            params.put("appid", APP_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = params.toString();
        L.e("购买拍照搜题json" + json);
        dialog.show();
        newHttpUtils.post(AllUrl.photoUnifiedOrder, json, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                dialog.dismiss();
                Toast.makeText(PhotoVIPUpActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String result) {
                L.e("购买拍照搜题结果" + result);
                dialog.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    // The server reports success with code "SUC000"; any other code shows the
                    // server's message field as a toast.
                    switch (object.getString("code")) {
                        case "SUC000":
                            // data holds an XML document whose child tags carry the signed WeChat
                            // order fields, which decodeXml flattens into a tag-to-text map.
                            Map<String, String> map = decodeXml(object.getString("data"));
                            L.e("下单参数" + map.toString());
                            Weixin();
                            PayReq req = new PayReq();
                            req.appId = map.get("appid");
                            req.partnerId = map.get("partnerid");
                            req.prepayId = map.get("prepayid");
                            req.nonceStr = map.get("noncestr");
                            req.timeStamp = map.get("timestamp");
                            // packageValue is the constant the WeChat app-payment protocol
                            // expects, not a value taken from the response.
                            req.packageValue = "Sign=WXPay";
                            req.sign = map.get("sign");
                            // sendReq only hands the request to the WeChat app; this class
                            // receives no WeChat payment result.
                            api.sendReq(req);
                            break;
                        default:
                            Toast.makeText(PhotoVIPUpActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    private void buyWithAlipay() {
        JSONObject params = new JSONObject();
        try {
            MyUser user = Storageutil.getObjectFromShare(this, "user");
            // Only the user name is sent; the server returns a complete Alipay order string in
            // data.
            params.put("username", user.getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = params.toString();
        L.e("购买拍照搜题json" + json);
        dialog.show();
        newHttpUtils.post(AllUrl.alibabaphotoPay, json, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                dialog.dismiss();
                Toast.makeText(PhotoVIPUpActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String result) {
                L.e("购买拍照搜题结果" + result);
                dialog.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    switch (object.getString("code")) {
                        case "SUC000":

                            final String orderInfo = object.getString("data");

                            // payV2 blocks until the user leaves the Alipay screen, so it runs on
                            // a new thread and posts its result map to mHandler instead of
                            // touching views itself.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // 构造PayTask 对象
                                    PayTask alipay = new PayTask(PhotoVIPUpActivity.this);
                                    // 调用支付接口，获取支付结果
                                    Map<String, String> result = alipay.payV2(orderInfo, true);

                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 在后台线程中调用支付接口
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            break;
                        default:
                            Toast.makeText(PhotoVIPUpActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Created as a field initializer on the main thread, so its Looper is the main one and the
     * toasts and startActivity below run on the UI thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PhotoVIPUpActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success it opens MainActivity and broadcasts an Intent with action
                        // "changge"; this activity itself is not finished.
                        Intent intent = new Intent(PhotoVIPUpActivity.this, MainActivity.class);
                        startActivity(intent);
                        Intent intent_changge = new Intent();
                        intent_changge.setAction("changge");
                        sendBroadcast(intent_changge);
                    } else {
                        Toast.makeText(PhotoVIPUpActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    private void initVip() {
        cardTexts.add("200次5元");
        // Each click on a package records its position and restyles the clicked item.
        vip3grid.addItemViews(cardTexts, "TEVMODE");
        vip3grid.setGroupClickListener(new GoodsViewGroup3.OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int position) {
                vipitem = position;
                vip3grid.chooseItemStyle(position);
            }
        });
        // Highlights item 0 at start so the view matches vipitem's default of 0.
        vip3grid.chooseItemStyle(0);
        payTexts.add("微信支付");
        payTexts.add("支付宝支付");
        zhifu_grid.addItemViews(payTexts, "TEVMODE");
        zhifu_grid.setGroupClickListener(new GoodsViewGroup3.OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int position) {
                L.e("选中" + position);
                zhifuitem = position;
                zhifu_grid.chooseItemStyle(position);
            }
        });
        // Highlights WeChat Pay at start, matching zhifuitem's default of 0.
        zhifu_grid.chooseItemStyle(0);
    }


    /**
     * Maps every start tag other than the root "xml" to its text, e.g.
     * <xml><appid>a</appid><sign>s</sign></xml> gives {appid=a, sign=s}; a repeated tag keeps its
     * last value, and any parse exception is logged and yields null.
     */
    public Map<String, String> decodeXml(String content) {

        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        // nextText moves the parser onto the matching end tag, so the next() below
                        // steps past it; a tag that has child elements makes nextText throw, which
                        // ends parsing with null.
                        if ("xml".equals(nodeName) == false) {
                            xml.put(nodeName, parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }

            return xml;
        } catch (Exception e) {
            Log.e("orion", e.toString());
        }
        return null;

    }
}
