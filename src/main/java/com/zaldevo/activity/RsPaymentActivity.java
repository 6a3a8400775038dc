/*
 * Runs a payment in three steps: onCreate reads the order from the Intent extra "rs_pay_info",
 * builds the pay-method grid, then sends an init request through PayRequest with handler as the
 * reply target. handler turns replies into screen changes: code 6 fills the grid and amounts, 8
 * opens RspayWebActivity on the returned URL, 7 shows a message and closes, and 9 and 18 show the
 * result dialog. Picking a grid item sends a pay request through the same PayRequest and handler.
 * The web page's result comes back in onActivityResult and ends in the result dialog.
 */
package com.zaldevo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevo.adapter.PaymethodAdapter;
import com.zaldevo.common.ZaldeVo;
import com.zaldevo.config.AppConfig;
import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.model.PayConfig;
import com.zaldevo.model.PayData;
import com.zaldevo.model.PayMsg;
import com.zaldevo.model.PaymentInfo;
import com.zaldevo.sdk.PayRequest;
import com.zaldevo.view.ResultDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment screen: loads the pay configuration, lists pay methods in a grid, and opens a web page
 * for the chosen method. Every exit reports "close" to ZaldeVo.handler.
 */
public class RsPaymentActivity extends RsBaseActivity {

	/**
	 * Parcel read from the Intent; initData copies its values into the string fields below, and
	 * both PayRequest calls pass them on.
	 */
	public PaymentInfo payInfo;
	public String appKey = "";
	public String agent ="";
	public String serverId = "";
	public String billNo = "";
	public String amount ="";
	public String extraInfo = "";
	public String subject = "";
	public String uid = "";
	public String isTest = "";
	public String orientation = "";
	public String pt="";
	private String gameuid; 
	private String rolename;
	private String level;
	private String roleid;
	public String gudinjine="";
	public String productid = "";

	private ImageView mrsback;
	private TextView mrsusername;
	private TextView mrsmoney;
	private TextView mrspingtai;
	private TextView mrsqq,mrsphone;
	private GridView mrscardgrid;
	private PaymethodAdapter mrsPaymethodAdapter;
	private List<PayData> mrspaydataList;
	private ResultDialog mrsresultdialog;
	private ApiAsyncTask mrsinittask;
	private ApiAsyncTask mrspaytask;
	/**
	 * Gate that lets only one web pay page be open at a time; turnToActivity clears it and
	 * onActivityResult sets it again.
	 */
	private Boolean ispay = true;
	

	
	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "rspay", "layout"));
		// initData must run before initView, which hands mrspaydataList to the adapter, and
		// requestHttp runs last because its replies write into the views.
		initData();
		initView();
		requestHttp();
		
	}

	private void initView() {
		mrsback = (ImageView) findViewById(AppConfig.resourceId(this, "rs_backiv", "id"));
		mrsusername = (TextView) findViewById(AppConfig.resourceId(this, "rs_usernametv", "id"));
		mrsmoney = (TextView) findViewById(AppConfig.resourceId(this, "rs_moneytv", "id"));
		mrspingtai = (TextView) findViewById(AppConfig.resourceId(this, "rs_pingtaitv", "id"));
		mrsqq = (TextView) findViewById(AppConfig.resourceId(this, "rs_qqtv", "id"));
		mrsphone = (TextView) findViewById(AppConfig.resourceId(this, "rs_iphoentv", "id"));
		mrscardgrid = (GridView) findViewById(AppConfig.resourceId(this, "rs_cardgrid", "id"));
		// The grid starts on the empty list from initData; initConfigData swaps in the configured
		// list and a new adapter.
		mrsPaymethodAdapter = new PaymethodAdapter(this, mrspaydataList);
		mrscardgrid.setAdapter(mrsPaymethodAdapter);
		
		 mrscardgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PayData payData = mrspaydataList.get(position);
				// A method whose paychar is "platform" is sent with pay target "2", and any other
				// method with "5"; the paychar itself goes along in both cases.
				if (payData.getPaychar().equals("platform")) {
					requestpayHttp("2", payData.getPaychar());
				}else {
					requestpayHttp("5", payData.getPaychar());
				}
			}
		});
		
		mrsback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callBack("close");
				finish();
			}
		});
		
	}
	
	public void initData() {
		if (this.getIntent() != null) {
			// uid falls back to AppConfig.uid when the parcel holds null or an empty string.
			payInfo = this.getIntent().getParcelableExtra("rs_pay_info");
			appId =payInfo.getAppid(); 
			appKey =payInfo.getAppKey(); 
			agent = payInfo.getAgent(); 
			serverId = payInfo.getServerid();
			billNo = payInfo.getBillno();
			amount =payInfo.getAmount();
			extraInfo = payInfo.getExtrainfo();
			subject = payInfo.getSubject();
			uid =payInfo.getUid();
			productid=payInfo.getProductid();
			pt ="0";
			if (uid==null||uid.equals("")) {
				uid = AppConfig.uid;
			}
			isTest = payInfo.getIstest();
			rolename =payInfo.getRolename();
			level = payInfo.getRolelevel();
			roleid = payInfo.getRoleid();
			mrspaydataList = new ArrayList<PayData>();
		}
	}
	
	private void requestHttp() {
		// The init request uses pay target "1" with an empty paychar, unlike the "2" or "5" a grid
		// click sends.
		PayRequest.get().handleData(this, appId, appKey, agent, billNo, uid, amount,"1", "", serverId, extraInfo, subject, isTest, rolename,level, gameuid, roleid, productid, "",handler);
		PayRequest.get().initRequest(mrsinittask);
	}
	
	/**
	 * Created on the main thread, so each case may touch views directly.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 6:
				PayConfig payConfig = (PayConfig) msg.obj;
				initConfigData(payConfig);
				break;
			case 7:
				String textmsg =(String) msg.obj;
				showMsg(textmsg);
				// This path closes the screen without calling callBack.
				finish();
				break;
			case 8:
				PayMsg payMsg1 = (PayMsg) msg.obj;
				// Request code 10 is the only one onActivityResult handles, so the web page's
				// result reaches showResult through it.
				turnToActivity(10, payMsg1.getPayUrl());
				break;
				
			case 9:
				
				String text = (String) msg.obj;
				showResult(text);
				break;
			case 18:
				PayMsg payMsg = (PayMsg) msg.obj;
				showResult(payMsg.getMsg());
				
				break;

			default:
				break;
			}
		};
	};

	public void initConfigData(PayConfig payConfig){
		try {
			// Clicks index into mrspaydataList, so the list and the adapter are replaced together
			// to keep positions matching.
			mrspaydataList =payConfig.getPaylist();
			mrsPaymethodAdapter = new PaymethodAdapter(this, mrspaydataList);
			mrsPaymethodAdapter.notifyDataSetChanged();
			mrscardgrid.setAdapter(mrsPaymethodAdapter);
			// A non-numeric amount throws here; the catch then skips the platform, contact and
			// name texts, but the grid is already set.
			mrsmoney.setText(Integer.parseInt(amount)*payConfig.getRate()+"");
			mrspingtai.setText(payConfig.getMoney()+"");
			// A missing "qq" key shows the text "null", since a null value concatenated with ""
			// becomes that string.
			mrsqq.setText(AppConfig.initMap.get("qq")+"");
			mrsphone.setText(AppConfig.initMap.get("phone"));
			String name = AppConfig.userName;
			if (name == null||name.equals("")) {
				name = AppConfig.uid;
			}
			mrsusername.setText(name+"");
			
		} catch (Exception e) {
			
		}
	}
	
	private void requestpayHttp(String paytarget ,String paychar) {
		PayRequest.get().handleData(this, appId, appKey, agent, billNo, uid, amount, paytarget,paychar, serverId, extraInfo, subject, isTest, rolename, level, gameuid, roleid, productid, "", handler);
		PayRequest.get().CenterToPayRequest(mrspaytask);
	}
	
	public void turnToActivity(int requestCode, String url) {
		// While ispay is false, further pay replies are ignored and no second page opens.
		if (ispay) {
			Intent intent = new Intent();
			intent.putExtra("url",url);
			intent.putExtra("type",requestCode);
			intent.setClass(this, RspayWebActivity.class);
			startActivityForResult(intent, requestCode);
			ispay = false;
		}
	}
	
	public void showResult(String text) {
		// Only the first call builds and shows a dialog; later calls do nothing while it exists,
		// so the first text stays on screen.
		if (mrsresultdialog == null) {
			mrsresultdialog = new ResultDialog(this, getResources()
					.getIdentifier("rs_MyDialog", "style", getPackageName()),
					text, new ResultDialog.ResultListener() {

						@Override
						public void onClick(String v) {
							if (v.equals("close")) {
								mrsresultdialog.dismiss();
								callBack("close");
								finish();
							}
						}
					});
			// Not cancelable, so the dialog's "close" button is the only way out, and it reports
			// close and finishes.
			mrsresultdialog.setCancelable(false);
			mrsresultdialog.show();
		}
	}
	
	/**
	 * The argument goes to ZaldeVo.handler as msg.what 2; every caller here passes "close".
	 */
	public void callBack(String result) {
		Message msg = new Message();
		msg.obj = result;
		msg.what = 2;
		ZaldeVo.handler.sendMessage(msg);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent skips the reset, so ispay stays false and later pay replies open no page.
		if (data != null) {
			switch (requestCode) {

			case 10:
				ispay = true;
				showResult(data.getStringExtra("result"));
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Reports close, then the default handling of the back key closes the screen.
			callBack("close");
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
