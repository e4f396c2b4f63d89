/*
 * Shows a full-width share picker whose entries depend on the form code given to the constructor.
 * onCreate inflates the layout, sets the window's size, position and animation, then initViews
 * fills mList with icon and title pairs and binds them to a GridView through the inner adapter.
 * Tapping a cell hands that entry's title to the ShareDialogListener and closes the dialog, while
 * the close icon only dismisses it.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ItemBean;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener {

	/**
	 * Form code chosen by the caller: 1 and 2 each select two share entries and 3 selects three,
	 * while any other value leaves the list empty.
	 */
	private int mForm;
	/**
	 * Drives both the grid and the click lookup, and the adapter is given this same list, so grid
	 * positions index it directly.
	 */
	private List<ItemBean> mList = new ArrayList<>();
	private Activity mActivity;
	private ImageView iv_caner;
	private ShareDialogListener mListener;

	public ShareDialog(Activity activity, int form, int theme,
			ShareDialogListener listener) {
		super(activity, theme);
		this.mActivity = activity;
		this.mListener = listener;
		this.mForm = form;
		this.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.dialog_share_view,
				null);
		this.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = this.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Offsets the window vertically by the full display height, combined with full width and
		// content height below, to place the sheet.
		wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.onWindowAttributesChanged(wl);

		initViews();
	}

	private void initViews() {
		// Cleared first so that building the views again does not duplicate entries.
		mList.clear();
		if(mForm==1){
			mList.add(new ItemBean(R.mipmap.wechat,"微信"));
			mList.add(new ItemBean(R.mipmap.duanxin,"短信"));
		}else if(mForm==2){
			mList.add(new ItemBean(R.mipmap.wechat,"微信"));
			mList.add(new ItemBean(R.mipmap.pengyouquan,"微信朋友圈"));
		}else if(mForm==3){
			mList.add(new ItemBean(R.mipmap.wechat,"微信"));
			mList.add(new ItemBean(R.mipmap.pengyouquan,"微信朋友圈"));
			mList.add(new ItemBean(R.mipmap.duanxin,"短信"));
		}
		DialogAdapter dialogAdapter = new DialogAdapter(mList);
		GridView gv_list = (GridView) findViewById(R.id.gv_list);
		// One column per entry puts every entry on a single row, so form 3 gives three columns.
		gv_list.setNumColumns(mList.size());
		gv_list.setOnItemClickListener(this);
		gv_list.setAdapter(dialogAdapter);
		iv_caner = (ImageView) findViewById(R.id.iv_caner);
		iv_caner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	public interface ShareDialogListener {
		public void onItemClick(String itemVaue);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid position indexes mList directly, and the listener receives only the entry's
		// title, not its icon.
		mListener.onItemClick(mList.get(position).getTitle());
		dismiss();
	}

	/**
	 * Supplies one cell per entry from the list it is given, reading titles and image resources
	 * from each ItemBean.
	 */
	private class DialogAdapter extends BaseAdapter {

		private List<ItemBean> mList;
		private Viewholder viewholder;
		private LayoutInflater layoutInflater;

		public DialogAdapter(List<ItemBean> mList) {
			this.mList = mList;
			layoutInflater = mActivity.getLayoutInflater();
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
		public View getView(int position, View convertView,
				ViewGroup parent) {
			// A cell is inflated only when no recycled view is offered, and recycled views carry
			// their holder in the tag, so findViewById runs once per cell.
			if (convertView == null) {
				viewholder = new Viewholder();
				convertView = layoutInflater.inflate(
						R.layout.items_home_tab, null);
				viewholder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				viewholder.iv_img = (ImageView) convertView
						.findViewById(R.id.iv_img);
				convertView.setTag(viewholder);
			} else {
				viewholder = (Viewholder) convertView .getTag();
			}
			viewholder.tv_title.setText(mList.get(position).getTitle());
			viewholder.iv_img.setImageResource(mList.get(position).getImg());
			return convertView;
		}

	}

	public static class Viewholder {
		public TextView tv_title;
		public ImageView iv_img;

	}

}
