/*
 * Shows a full-width dialog listing coupons, with each row's price area chosen by the coupon's
 * method string. Row and "next" clicks are forwarded to SelectDialogListener together with the
 * shared list. onCreate inflates the layout, sets the window attributes and then calls initViews,
 * which finds the views, attaches the buttons and binds CardCouponAda to the same list. The dialog
 * never changes selection itself: a row's bordered background only reflects the isClick flag
 * already stored in the list.
 */
package com.beltetor.petelves.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.CardAndCouponBean;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends Dialog {

	private ListView listView;
	private Activity mActivity;
	private CardCouponAda mAdapter;
	/**
	 * The empty list is only a default; the constructor replaces it with the caller's list by
	 * reference.
	 */
	private List<CardAndCouponBean.ContentBean.CouponInfoBean> mList =new ArrayList<>();
	private SelectDialogListener mListener;
	private TextView tv_cancelBtn,tv_okBtn;

	/**
	 * The theme goes to Dialog. A touch outside the window closes the dialog.
	 */
	public CouponDialog(Activity context,List<CardAndCouponBean.ContentBean.CouponInfoBean> list, int theme, SelectDialogListener listener){
		super(context, theme);
		this.mActivity = context;
		this.mList=list;
		this.mListener=listener;
		this.setCanceledOnTouchOutside(true);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		View view=this.getLayoutInflater().inflate(R.layout.dialog_card_coupon, null);
		this.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window=this.getWindow();
		// Removes the decor padding so the content can span the full window width.
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Sets the window's y offset to the full display height; x is 0 and the width matches the
        // parent.
        wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the window.
        this.onWindowAttributesChanged(wl);
        // Must follow setContentView, since initViews looks the views up with findViewById.
        initViews();
	}

	private void initViews() {
		tv_okBtn=(TextView)findViewById(R.id.tv_okBtn);
		tv_cancelBtn=(TextView)findViewById(R.id.tv_cancelBtn);
		listView=(ListView)findViewById(R.id.gv_list);


		tv_okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no listener the OK button does nothing, not even dismiss. With a listener
				// the dialog closes first, then the list is delivered.
				if (mListener != null) {
					dismiss();
					mListener.onNextBtnClick(mList);
				}
			}
		});
		tv_cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		// From 7 coupons up, the list gets a fixed size: two-thirds of the window width from
		// DensityUtil as its height, and the full width as its width. For example, a width of 1080
		// gives a height of 720, and the list scrolls inside it. Below 7 items the layout's own
		// height applies.
		if(mList.size()>=7){
			ViewGroup.LayoutParams linearParams = listView.getLayoutParams();
			linearParams.height = (int) (DensityUtil.getWindowWidth(mActivity) / 1.5);
			linearParams.width = DensityUtil.getWindowWidth(mActivity);
			listView.setLayoutParams(linearParams);
		}
		// On the first onCreate the adapter is created; if one already exists it is only
		// refreshed.
		if(mAdapter==null){
			mAdapter=new CardCouponAda(mList);
			listView.setAdapter(mAdapter);
		}else{
			mAdapter.notifyDataSetChanged();
		}



	}

	/**
	 * Reads the dialog's list, and row clicks report the dialog's mAdapter.
	 */
	public class CardCouponAda extends BaseAdapter {
		private List<CardAndCouponBean.ContentBean.CouponInfoBean> mList;
		private LayoutInflater layoutInflater;
		private Viewholder viewholder;
		public CardCouponAda(List<CardAndCouponBean.ContentBean.CouponInfoBean> list){
			this.mList=list;
			layoutInflater=mActivity.getLayoutInflater();
		}
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates and caches the child views only for a new row. A recycled row reuses the
			// holder stored in its tag.
			if(convertView==null){
				viewholder=new Viewholder();
				convertView=layoutInflater.inflate(R.layout.items_card_coupon,null);
				viewholder.ll_subBtn=(LinearLayout) convertView.findViewById(R.id.ll_subBtn);
				viewholder.tv_title=(TextView)convertView.findViewById(R.id.tv_title);
				viewholder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
				viewholder.iv_img=(ImageView) convertView.findViewById(R.id.iv_img);
				viewholder.ll_priceView1=(LinearLayout) convertView.findViewById(R.id.ll_priceView1);
				viewholder.ll_priceView2=(LinearLayout) convertView.findViewById(R.id.ll_priceView2);
				viewholder.ll_priceView3=(LinearLayout) convertView.findViewById(R.id.ll_priceView3);
				viewholder.ll_priceView4=(LinearLayout) convertView.findViewById(R.id.ll_priceView4);
				viewholder.tv_m1=(TextView) convertView.findViewById(R.id.tv_m1);
				viewholder.tv_m2=(TextView) convertView.findViewById(R.id.tv_m2);
				viewholder.tv_l1=(TextView) convertView.findViewById(R.id.tv_l1);
				viewholder.tv_z1=(TextView) convertView.findViewById(R.id.tv_z1);
				viewholder.tv_c=(TextView) convertView.findViewById(R.id.tv_c);
				viewholder.tv_type=(TextView)convertView.findViewById(R.id.tv_type);
				convertView.setTag(viewholder);
			}else{
				viewholder=(Viewholder) convertView.getTag();
			}


			// The row border follows the item's isClick flag, which the listener is expected to
			// set in the shared list.
			if(mList.get(position).isClick()){
				viewholder.ll_subBtn.setBackgroundResource(R.drawable.white_bg_border);
			}else{
				viewholder.ll_subBtn.setBackgroundResource(R.drawable.white_bg);
			}

			// Every bind resets the image, hides the fourth price area and sets the label text, so
			// recycled rows start from the same base.
			viewholder.iv_img.setBackgroundResource(R.mipmap.select_coupon_img);
			viewholder.ll_priceView4.setVisibility(View.GONE);
			viewholder.tv_type.setText("暂不使用优惠券");

			if(mList.size()==0){
				viewholder.tv_type.setVisibility(View.VISIBLE);
			}else{
				// Only the last row shows the label set above. With 3 coupons, for example, it
				// appears on position 2 only.
				if(position==mList.size()-1){
					viewholder.tv_type.setVisibility(View.VISIBLE);
				}else{
					viewholder.tv_type.setVisibility(View.GONE);
				}
			}

			viewholder.tv_title.setText(mList.get(position).getName());
			viewholder.tv_time.setText(mList.get(position).getExpiration_time());
			// Exactly one of the three price areas is shown for a matching method string. For any
			// other string, the visibility left from the row's previous use stays as it was.
			switch (mList.get(position).getMethod()) {
				case "满减券":
					viewholder.ll_priceView1.setVisibility(View.VISIBLE);
					viewholder.ll_priceView2.setVisibility(View.GONE);
					viewholder.ll_priceView3.setVisibility(View.GONE);


					// The threshold and the reduction are each parsed as a double and formatted.
					// An empty value skips its setText, so the text view keeps its earlier
					// content.
					if(!StringUtils.isEmpty(mList.get(position).getFull())){
						viewholder.tv_m1.setText(StringUtils.formatStr(Double.parseDouble(mList.get(position).getFull())));
					}if(!StringUtils.isEmpty(mList.get(position).get_reduce())){
						viewholder.tv_m2.setText(StringUtils.formatStr(Double.parseDouble(mList.get(position).get_reduce())));
					}
					break;
				case "立减券":
					viewholder.ll_priceView1.setVisibility(View.GONE);
					viewholder.ll_priceView2.setVisibility(View.VISIBLE);
					viewholder.ll_priceView3.setVisibility(View.GONE);
					// Shows the instant-reduction amount in the second price area, under the same
					// empty check.
					if(!StringUtils.isEmpty(mList.get(position).getNow_reduce_money())){
						viewholder.tv_l1.setText(StringUtils.formatStr(Double.parseDouble(mList.get(position).getNow_reduce_money())));
					}

					break;
				case "折扣券":
					viewholder.ll_priceView1.setVisibility(View.GONE);
					viewholder.ll_priceView2.setVisibility(View.GONE);
					viewholder.ll_priceView3.setVisibility(View.VISIBLE);

					// Unlike the other kinds there is no empty check: the discount is a number, and a
					// missing one reads as 0.
					viewholder.tv_z1.setText(StringUtils.formatStr(Double.valueOf(mList.get(position).getDiscount())));

					break;

			}


			// Passes the adapter, the shared list, the clicked view and the bound position to the
			// listener. Neither click changes any state here.
			viewholder.ll_subBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mListener != null&&mAdapter!=null) {
						mListener.onItemClick(mAdapter, mList,viewholder.ll_subBtn, position);
					}

				}
			});
			// The label click goes through the same callback, but with the label view, so the
			// listener can tell it apart from a row click.
			viewholder.tv_type.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mListener != null&&mAdapter!=null) {
						mListener.onItemClick(mAdapter, mList,viewholder.tv_type, position);
					}

				}
			});
			return convertView;
		}
	}
	/**
	 * The holder is stored as each row's tag, which lets convertView reuse skip findViewById.
	 */
	public  static class Viewholder{
		TextView tv_title,tv_time,tv_m1,tv_m2,tv_l1,tv_z1,tv_c,tv_type;
		ImageView iv_img;
		LinearLayout ll_subBtn,ll_priceView1,ll_priceView2,ll_priceView3,ll_priceView4;
	}

	 /**
	  * onNextBtnClick fires after OK dismisses the dialog. onItemClick fires on each row or label
	  * tap.
	  */
	 public interface SelectDialogListener {
		void onNextBtnClick(List<CardAndCouponBean.ContentBean.CouponInfoBean> list);
		void onItemClick(CardCouponAda adapter, List<CardAndCouponBean.ContentBean.CouponInfoBean> list, View view, int position);
	 }
}
