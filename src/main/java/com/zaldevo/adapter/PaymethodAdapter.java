/*
 * Binds a list of PayData payment methods to list rows, each showing the method's name and an icon
 * chosen from its paychar code. The layout, view ids and drawables are looked up by name at
 * runtime through AppConfig.resourceId rather than through R constants. Rows are recycled through
 * an Item holder kept as the view's tag, so findViewById runs only when a new row is inflated.
 */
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
	/**
	 * Held by reference, not copied, so it must be non-null before getCount runs, and changes to
	 * the list show once the adapter is told the data changed.
	 */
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
		// Always null here, and getItemId always 0, so a caller wanting the PayData for a row must
		// index its own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		Item item;
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(
					AppConfig.resourceId(context,"rs_payitem", "layout"), null);
			item = new Item();
			item.rspayimage = (ImageView) v.findViewById(AppConfig.resourceId(
					context, "rspayimage", "id"));
			item.rspayname= (TextView) v.findViewById(AppConfig.resourceId(
					context, "rspayname", "id"));
			// Storing the holder lets a recycled convertView skip both view lookups.
			v.setTag(item);
		} else {
			v = convertView;
			item = (Item) v.getTag();
		}
		PayData p=pays.get(position);
		// Appending "" turns a null name into the text "null" instead of throwing.
		item.rspayname.setText(p.getPayname()+"");
		// getPaychar must be non-null, since equals is called on it. The wap and h5 variants share
		// an icon: "alipaywap" and "alipayh5" both map to rs_alipay, "wechat" and "wechath5" to
		// rs_wechat. Any other code, for example "unionpay", falls through to rs_platform.
		if(p.getPaychar().equals("alipaywap")){
			item.rspayimage.setBackgroundResource(AppConfig.resourceId(
					context, "rs_alipay", "drawable"));
		}else if(p.getPaychar().equals("wechat")){
			item.rspayimage.setBackgroundResource(AppConfig.resourceId(
					context, "rs_wechat", "drawable"));
		}else if(p.getPaychar().equals("deposit")){
			item.rspayimage.setBackgroundResource(AppConfig.resourceId(
					context, "rs_deposit", "drawable"));
		}else if(p.getPaychar().equals("credit")){
			item.rspayimage.setBackgroundResource(AppConfig.resourceId(
					context, "rs_credit", "drawable"));
		}else if(p.getPaychar().equals("alipayh5")){
			item.rspayimage.setBackgroundResource(AppConfig.resourceId(
					context, "rs_alipay", "drawable"));
		}else if(p.getPaychar().equals("wechath5")){
			item.rspayimage.setBackgroundResource(AppConfig.resourceId(
					context, "rs_wechat", "drawable"));
		}else{
			item.rspayimage.setBackgroundResource(AppConfig.resourceId(
					context, "rs_platform", "drawable"));
		}
		return v;
	}

	@Override
	public CharSequence[] getAutofillOptions() {
		return null;
	}

	/**
	 * One holder per inflated row, reused with the view for as long as that view lives.
	 */
	class Item{
		private ImageView rspayimage;
		private TextView rspayname;
	}

}
