/*
 * Mutable order bean with plain getters and setters, passed between components as a Parcelable.
 * writeToParcel writes appid as an int and then the thirteen strings as one array, and CREATOR
 * reads them back by index in the same order. The two lists must therefore stay aligned: a field
 * added to one and not the other shifts every later value.
 */
package com.zaldevo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order that the game hands to ZaldeVo.payment.
 */
public class PaymentInfo implements Parcelable {
	private int appid;
	private String appKey, agent, amount, billno, extrainfo, subject, istest, roleid, rolename, rolelevel, serverid, uid, productid;

	public PaymentInfo() {
	}

	public int getAppid() {
		return appid;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public String getExtrainfo() {
		return extrainfo;
	}

	public void setExtrainfo(String extrainfo) {
		this.extrainfo = extrainfo;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getIstest() {
		return istest;
	}

	public void setIstest(String istest) {
		this.istest = istest;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getRolelevel() {
		return rolelevel;
	}

	public void setRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(appid);
		// This order is the contract. Index 0 is appKey and index 12 is productid, matching the
		// assignments in createFromParcel, and null strings come back as null.
		dest.writeStringArray(new String[] { appKey, agent, amount, billno, extrainfo, subject, istest, roleid, rolename, rolelevel, serverid, uid, productid });
	}

	public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
		@Override
		public PaymentInfo createFromParcel(Parcel in) {
			PaymentInfo info = new PaymentInfo();
			// Read first because it was written first; reading the array before the int would
			// misread both.
			info.appid = in.readInt();
			// For data written by writeToParcel, this array has 13 elements, so s[0] to s[12]
			// exist.
			String[] s = in.createStringArray();
			info.appKey = s[0];
			info.agent = s[1];
			info.amount = s[2];
			info.billno = s[3];
			info.extrainfo = s[4];
			info.subject = s[5];
			info.istest = s[6];
			info.roleid = s[7];
			info.rolename = s[8];
			info.rolelevel = s[9];
			info.serverid = s[10];
			info.uid = s[11];
			info.productid = s[12];
			return info;
		}

		@Override
		public PaymentInfo[] newArray(int size) {
			// Used by Parcel when it reads arrays of this type; the elements start as null.
			return new PaymentInfo[size];
		}
	};
}
