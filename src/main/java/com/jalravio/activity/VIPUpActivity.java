/*
 * Shows the membership cards on sale, lets the user pick one card and one of two payment channels,
 * and starts a WeChat Pay or Alipay purchase. initResource fires a request for the user's current
 * membership, which fills the expiry date and photo count, and then one for the price list. When
 * the prices arrive, initVip fills two item grids. Their click listeners store the chosen
 * positions in vipitem and zhifuitem, which the buy button reads. WeChat orders go through a
 * server unified-order call whose XML reply becomes a PayReq, while Alipay orders get an order
 * string that PayTask runs on a worker thread, reporting back through mHandler.
 */
package com.jalravio.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;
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
import com.jalravio.Utils.ToolAll;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.bean.MyUser;
import com.jalravio.bean.VipBean;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.GoodsViewGroup3;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class VIPUpActivity extends BaseActivity {
    @BindView(R.id.tv_vip_kemu)
    public TextView tv_vip_kemu;
    @BindView(R.id.tv_vip_date)
    public TextView tv_vip_date;
    @BindView(R.id.photoNumber)
    public TextView photoNumber;
    @BindView(R.id.photoView)
    public View photoView;

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_vip_up;
    }
    /**
     * Used both to register the WeChat API and as the appid field of each WeChat order, so the two
     * always carry the same value.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Cards in the order the server returned them; index i here matches position i in vip3grid,
     * which is why vipitem can index this list directly.
     */
    public List<VipBean> vips = new ArrayList<>();
    @BindView(R.id.vip3grid)
    public GoodsViewGroup3 vip3grid;
    @BindView(R.id.zhifu_grid)
    public GoodsViewGroup3 zhifu_grid;

    /**
     * One loading dialog shared by every request; each callback dismisses it on both success and
     * failure.
     */
    public Dialog dialog;
    /**
     * Static and replaced on every WeChat purchase by Weixin(), which runs before sendReq uses it.
     */
    public static IWXAPI api;

    public ArrayList<String> cardTexts = new ArrayList<>();
    public ArrayList<String> payTexts = new ArrayList<>();
    /**
     * Creates the WeChat API handle and registers APP_ID with it; called right before each payment
     * request is sent.
     */
    private void Weixin() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }
    @OnClick({R.id.btv_back, R.id.buy, R.id.go_kefu, R.id.photo_buy})
    public void OnClick(View view){
        switch (view.getId()){

            case R.id.btv_back:
                finish();
                break;
            case R.id.buy:
                // zhifuitem 0 matches the first entry of payTexts, so position 0 takes the WeChat
                // path and any other position takes the Alipay path.
                if (zhifuitem==0){
                    getIp();
                }else {
                    buyWithAlipay();
                }

                break;
            case R.id.go_kefu:
                Intent intent;
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // If no installed app handles this URI scheme, startActivity throws
                // ActivityNotFoundException.
                Uri data = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.photo_buy:
                startActivity(new Intent(VIPUpActivity.this,PhotoVIPUpActivity.class));
                // Finishing here means going back from the photo purchase page does not return to
                // this screen.
                finish();
                break;
        }
    }
    @Override
    public void initResource(Bundle data) {
        dialog = new ShapeLoadingDialog.Builder(VIPUpActivity.this)
                .loadText("加载中...")
                .build();
        // Both this call and the price request below show the same dialog, and each dismisses it
        // when its own reply comes.
        myMember();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        L.e("会员价格json"+json);
        dialog.show();
        newHttpUtils.post(AllUrl.getMemberPriceInfo, json, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                dialog.dismiss();
                Toast.makeText(VIPUpActivity.this,"网络错误！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String state) {
                L.e("会员价格结果"+state);
                dialog.dismiss();
                try {
                    JSONObject object = new JSONObject(state);
                    JSONArray jsonArray = new JSONArray(object.getString("data"));
                    switch (object.getString("code")){
                        case "SUC000":
                            // Each entry becomes a VipBean; getInt, getString and getDouble throw
                            // on a missing or mistyped field, which jumps to the catch and skips
                            // initVip, so no card is shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                VipBean da = new VipBean();
                                da.setMemberId(jsonObject.getInt("memberId"));
                                da.setCardType(jsonObject.getString("cardType"));
                                da.setCardTypeDesc(jsonObject.getString("cardTypeDesc"));
                                da.setCardPrice(jsonObject.getDouble("cardPrice"));
                                vips.add(da);
                            }
                            initVip();
                            break;
                        default:
                            Toast.makeText(VIPUpActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
    /**
     * Builds the two choice grids: the card grid is filled only when vips has entries, while the
     * payment grid always gets its two fixed entries. Each card text joins the description and
     * price, e.g. a price of 29.9 gives "...  29.9元".
     */
    private void initVip() {
        if (vips.size() != 0) {
            cardTexts.clear();
            for (int i = 0; i < vips.size(); i++) {
                cardTexts.add(vips.get(i).getCardTypeDesc() + "  " + vips.get(i).getCardPrice() + "元");
            }
            vip3grid.addItemViews(cardTexts, "TEVMODE");
            vip3grid.setGroupClickListener(new GoodsViewGroup3.OnGroupItemClickListener() {
                @Override
                public void onGroupItemClick(int position) {
                    vipitem = position;
                    vip3grid.chooseItemStyle(position);
                }
            });
            // Highlights the first card so the default vipitem of 0 matches what the user sees.
            vip3grid.chooseItemStyle(0);
        }
        payTexts.add("微信支付");
        payTexts.add("支付宝支付");
        zhifu_grid.addItemViews(payTexts, "TEVMODE");
        zhifu_grid.setGroupClickListener(new GoodsViewGroup3.OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int position) {
                L.e("选中"+position);
                zhifuitem = position;
                zhifu_grid.chooseItemStyle(position);
            }
        });
        // Highlights the first payment entry so the default zhifuitem of 0 matches the screen.
        zhifu_grid.chooseItemStyle(0);
    }
    /**
     * Index into payTexts chosen in zhifu_grid: 0 for WeChat, 1 for Alipay.
     */
    public int zhifuitem = 0;
    /**
     * Index into vips chosen in vip3grid; both purchase paths read vips.get(vipitem), so vips must
     * hold at least vipitem + 1 cards when buy is pressed.
     */
    public int vipitem = 0;
    // Sent as the client IP of the WeChat order
    public String myIp = "1";
    /**
     * Goes straight to the WeChat order; myIp keeps its initial value.
     */
    public void getIp(){
        buyWithWeixin();
    }

    /**
     * Posts a unified-order request for the chosen card. On success it turns the XML in the
     * reply's data field into a PayReq and hands that to the WeChat app.
     */
    private void buyWithWeixin() {
        JSONObject jsonObject = new JSONObject();
        try {
            MyUser user = Storageutil.getObjectFromShare(this,"user");
            jsonObject.put("userName",user.getUserName());
            jsonObject.put("mchId", "YOUR_MCH_ID");
            jsonObject.put("body","               示例学习网购买会员                              \n"+ SystemUtil.getChannelName(this));
            // Price in yuan converted to whole fen: 29.9 * 100 gives 2989.999..., which Math.round
            // lifts to 2990 before the int cast.
            jsonObject.put("totalFee",(int)Math.round(vips.get(vipitem).getCardPrice()*100));

            jsonObject.put("spbillCreateIp",myIp);
            jsonObject.put("tradeType","APP");
            // attach joins userName, memberId, the letter K and cardType with '#', e.g. user u1
            // buying memberId 0 with card type Y gives "u1#0#K#Y".
            jsonObject.put("attach", user.getUserName() + "#" + vips.get(vipitem).getMemberId() + "#K#" + vips.get(vipitem).getCardType());
            jsonObject.put("appid", APP_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        L.e("购买会员json"+json);
        dialog.show();

        newHttpUtils.post(AllUrl.payUnifiedOrder, json, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                dialog.dismiss();
                Toast.makeText(VIPUpActivity.this,"网络错误！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String state) {
                L.e("购买会员结果"+state);
                dialog.dismiss();
                try {
                    JSONObject object = new JSONObject(state);
                    String code = object.getString("code");
                    switch (code){
                        case "SUC000":
                            // data holds XML; decodeXml flattens it into tag-name-to-text pairs
                            // that the fields below read by lowercase key.
                            Map<String, String> map = decodeXml(object.getString("data"));
                            L.e("下单参数"+map.toString());
                            Weixin();
                            PayReq request = new PayReq();

                            request.appId = map.get("appid");
                            request.partnerId = map.get("partnerid");
                            request.prepayId= map.get("prepayid");
                            request.nonceStr= map.get("noncestr");
                            request.timeStamp= map.get("timestamp");
                            // packageValue is a fixed string rather than a value taken from the
                            // reply.
                            request.packageValue = "Sign=WXPay";
                            request.sign= map.get("sign");
                            // The WeChat app takes over from here; this callback does not receive
                            // the payment outcome.
                            api.sendReq(request);
                            break;
                        default:
                            Toast.makeText(VIPUpActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                }
            }

        });
    }
    /**
     * Asks the server to sign an Alipay order for the chosen card, then runs the Alipay payment
     * with the returned order string.
     */
    private void buyWithAlipay() {
        final JSONObject jsonObject = new JSONObject();
        try {
            MyUser user = Storageutil.getObjectFromShare(this,"user");
            jsonObject.put("userName",user.getUserName());
            jsonObject.put("subject", "示例学习网购买会员");
            jsonObject.put("body","示例学习网购买会员                              \n"+ SystemUtil.getChannelName(this));
            // Unlike the WeChat path, the amount is sent in yuan as the raw double price, e.g.
            // 29.9.
            jsonObject.put("totalAmount",vips.get(vipitem).getCardPrice());
            JSONObject attach = new JSONObject();
            attach.put("userName",user.getUserName());
            attach.put("memberId",vips.get(vipitem).getMemberId());
            attach.put("memberType","K");
            attach.put("cardType",vips.get(vipitem).getCardType());

            // Carries the same four values as the WeChat attach, here as a JSON string instead of
            // '#'-joined text.
            jsonObject.put("attach", attach.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        L.e("购买会员json"+json);
        dialog.show();

        newHttpUtils.post(AllUrl.alibabaPay, json, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                dialog.dismiss();
                Toast.makeText(VIPUpActivity.this,"网络错误！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String state) {
                L.e("购买会员结果"+state);
                dialog.dismiss();
                try {
                    JSONObject object = new JSONObject(state);
                    String code = object.getString("code");
                    switch (code){
                        case "SUC000":
                            final String orderInfo = object.getString("data");
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread
                            // and passes its result map back through mHandler with what = 1.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(VIPUpActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            break;
                        default:
                            Toast.makeText(VIPUpActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Created as a field on the UI thread, so handleMessage runs there and may show toasts and
     * start activities.
     */
    public Handler mHandler = new Handler() {

        @SuppressWarnings("unused")
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the result map from payV2; PayResult pulls the status and result
                    // text out of it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(VIPUpActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the main screen is opened and a broadcast with action
                        // "changge" is sent; this activity is not finished here.
                        Intent intent = new Intent(VIPUpActivity.this, MainActivity.class);
                        startActivity(intent);
                        Intent intent2 = new Intent();
                        intent2.setAction("changge");
                        sendBroadcast(intent2);
                    } else {
                        Toast.makeText(VIPUpActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }

                default:
                    break;
            }
        };
    };
    /**
     * Reads flat XML such as <xml><appid>a</appid><sign>s</sign></xml> into {appid=a, sign=s}. The
     * root tag named xml is skipped, a repeated tag keeps its last text, and any parse error
     * returns null.
     */
    public Map<String, String> decodeXml(String content) {

        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                // getName is null for non-tag events; only the START_TAG case uses it.
                String nodeName=parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        if("xml".equals(nodeName)==false){
                            // nextText reads the element's text and leaves the parser on the
                            // matching end tag, which the next() call below moves past.
                            xml.put(nodeName,parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }

            return xml;
        } catch (Exception e) {
            Log.e("orion",e.toString());
        }
        return null;

    }
    /**
     * Fetches the user's membership records. For a record with memberId 0 whose end date passes
     * ToolAll.isDateBefore, it shows the end date and the photo count.
     */
    private void myMember() {
        JSONObject jsonObject = new JSONObject();
        try {
            MyUser user = Storageutil.getObjectFromShare(this,"user");
            jsonObject.put("userName",user.getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        dialog.show();
        newHttpUtils.post(AllUrl.queryUserToMeber, json, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                dialog.dismiss();
            }

            @Override
            public void onResponse(String state) {
                L.e("我的会员"+state);
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(state);
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                    switch (jsonObject.getString("code")) {
                        case "SUC000":
                            for (int i = 0; i < jsonArray.length(); i++) {
                                final JSONObject object = jsonArray.getJSONObject(i);
                                // Formatting validEndTime as epoch millis and parsing it back
                                // drops the time of day, e.g. an end at 15:30 becomes midnight of
                                // that date before the check.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String nian =sdf.format(object.getLong("validEndTime"));
                                Date date = sdf.parse(nian);
                                // If several records match, the texts written for the last one
                                // stay on screen.
                                if (object.getInt("memberId")==0&& ToolAll.isDateBefore(date)) {
                                    tv_vip_date.setText("到期时间:  "+nian);
                                    photoNumber.setText("拍照搜题:"+jsonObject.getInt("photoNumber")+"次");
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
