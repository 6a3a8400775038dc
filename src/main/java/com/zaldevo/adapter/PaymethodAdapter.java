package com.zaldevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevo.config.AppConfig;
import com.zaldevo.model.PayData;

import java.util.List;

public class PaymethodAdapter extends BaseAdapter {
	private Context context;
	private List<PayData> pays;
	public PaymethodAdapter(Context context,List<PayData> pays){
		this.context=context;
		this.pays=pays;
	}
	
	@Override
	public int getCount() {
		
		return pays.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		View v;
		Item l;
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(
					AppConfig.resourceId(context,"rs_payitem", "layout"), null);
			l = new Item();
			l.rspayimge = (ImageView) v.findViewById(AppConfig.resourceId(
					context, "rspayimage", "id"));
			l.rspayname= (TextView) v.findViewById(AppConfig.resourceId(
					context, "rspayname", "id"));
			v.setTag(l);
		} else {
			v = (View) convertView;
			l = (Item) v.getTag();
		}
		PayData p=pays.get(position);
		l.rspayname.setText(p.getPayname()+"");
		if(p.getPaychar().equals("alipaywap")){
			l.rspayimge.setBackgroundResource(AppConfig.resourceId(
					context, "rs_alipay", "drawable"));
		}else if(p.getPaychar().equals("wechat")){
			l.rspayimge.setBackgroundResource(AppConfig.resourceId(
					context, "rs_wechat", "drawable"));
		}else if(p.getPaychar().equals("deposit")){
			l.rspayimge.setBackgroundResource(AppConfig.resourceId(
					context, "rs_deposit", "drawable"));
		}else if(p.getPaychar().equals("credit")){
			l.rspayimge.setBackgroundResource(AppConfig.resourceId(
					context, "rs_credit", "drawable"));
		}else if(p.getPaychar().equals("alipayh5")){
			l.rspayimge.setBackgroundResource(AppConfig.resourceId(
					context, "rs_alipay", "drawable"));
		}else if(p.getPaychar().equals("wechath5")){
			l.rspayimge.setBackgroundResource(AppConfig.resourceId(
					context, "rs_wechat", "drawable"));
		}else{
			l.rspayimge.setBackgroundResource(AppConfig.resourceId(
					context, "rs_platform", "drawable"));
		}
		return v;
	}

	@Override
	public CharSequence[] getAutofillOptions() {
		return null;
	}

	class Item{
		private ImageView rspayimge;
		private TextView rspayname;
	}

}
