/*
 * Lets the user pick a start and an end date with one shared DatePicker, then reports both as
 * yyyy-MM-dd strings. Tapping the start or end row recolors the two labels, reseeds the picker
 * from that row's current string and replaces the picker's selection listener, so later picks
 * write only to that side. startStr and endStr are the shared state: the listeners rewrite them
 * and their TextViews, and OK passes both to StatisticsTimeChoiceListener before dismissing.
 */
package com.beltetor.petelves.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.ycuwq.datepicker.date.DatePicker;

/**
 * 时间选择Dailog
 */
public class StatAndFinishTimeChoiceDialog extends Dialog {

	private Activity mActivity;
	private DatePicker datePicker;
	private TextView tv_ok,tv_canne;
	private StatisticsTimeChoiceListener mListener;
	LinearLayout ll_start,ll_end;
	/**
	 * Both strings must be in yyyy-MM-dd form, because the picker is seeded by slicing characters
	 * 0-4, 5-7 and 8-10 and parsing each, so a shorter or non-numeric string makes substring or
	 * Integer.parseInt throw.
	 */
	private String startStr="",endStr="";
	TextView tv_start,tv_end;
	TextView tv_startTime,tv_endTime;

	public StatAndFinishTimeChoiceDialog(Activity activity, String start,String end,int theme,
			StatisticsTimeChoiceListener listener) {
		super(activity, theme);
		this.mActivity = activity;
		this.mListener = listener;
		this.startStr = start;
		this.endStr = end;
		this.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(
				R.layout.dialog_start_finish_time, null);
		this.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = this.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.onWindowAttributesChanged(wl);
		initViews();
	}

	private void initViews() {
		tv_canne =(TextView) findViewById(R.id.tv_canne);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		ll_start = (LinearLayout) findViewById(R.id.ll_start);
		ll_end = (LinearLayout) findViewById(R.id.ll_end);
		tv_startTime = (TextView) findViewById(R.id.tv_startTime);
		tv_endTime = (TextView) findViewById(R.id.tv_endTime);
		tv_start = (TextView) findViewById(R.id.tv_start);
		tv_end = (TextView) findViewById(R.id.tv_end);
		// At first the picker shows the start date and the listener below writes to the start
		// side, matching the start row as the initial editing target.
		datePicker.setDate(Integer.parseInt(startStr.substring(0, 4)),
				Integer.parseInt(startStr.substring(5, 7)),Integer.parseInt(startStr.substring(8, 10)),true);
		tv_startTime.setText(startStr);
		tv_endTime.setText(endStr);
		datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
			@Override
			public void onDateSelected(int year, int month, int day) {
				// Zero-pads month and day to two digits, so month 5 and day 9 become "05" and
				// "09", which keeps the fixed positions the slicing relies on.
				String m = "";
				if (month < 10) {
					m = "0" + month;
				} else {
					m = month + "";
				}
				String d = "";
				if (day < 10) {
					d = "0" + day;
				} else {
					d = day + "";
				}
				startStr = year+"-"+m+"-"+d;
				tv_startTime.setText(year + "-" + m + "-" + d);
			}
		},"day");
		// Switches editing to the start date by reseeding the picker from startStr and replacing
		// its single listener, since otherwise picks would keep writing to whichever side was
		// chosen last.
		ll_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_start.setTextColor(Color.parseColor("#3C91F7"));
				tv_end.setTextColor(Color.parseColor("#999999"));
				datePicker.setDate(Integer.parseInt(startStr.substring(0, 4)),
						Integer.parseInt(startStr.substring(5, 7)),Integer.parseInt(startStr.substring(8, 10)), true);
				datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
					@Override
					public void onDateSelected(int year, int month, int day) {
						String m = "";
						if (month < 10) {
							m = "0" + month;
						} else {
							m = month + "";
						}
						String d = "";
						if (day < 10) {
							d = "0" + day;
						} else {
							d = day + "";
						}
						startStr = year+"-"+m+"-"+d;
						tv_startTime.setText(year + "-" + m + "-" + d);
					}
				},"day");
			}
		});
		// Mirrors the start row: the picker is reseeded from endStr, and further picks go to
		// endStr and tv_endTime.
		ll_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_start.setTextColor(Color.parseColor("#999999"));
				tv_end.setTextColor(Color.parseColor("#3C91F7"));
				datePicker.setDate(Integer.parseInt(endStr.substring(0, 4)),
						Integer.parseInt(endStr.substring(5, 7)),Integer.parseInt(endStr.substring(8, 10)), true);
				datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
					@Override
					public void onDateSelected(int year, int month, int day) {
						String m = "";
						if (month < 10) {
							m = "0" + month;
						} else {
							m = month + "";
						}
						String d = "";
						if (day < 10) {
							d = "0" + day;
						} else {
							d = day + "";
						}
						endStr = year+"-"+m+"-"+d;
						tv_endTime.setText(year + "-" + m + "-" + d);
					}
				},"day");
			}
		});
		// Cancel dismisses only when a listener was supplied, so with a null listener neither
		// button closes the dialog.
		tv_canne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mListener!=null){
					StatAndFinishTimeChoiceDialog.this.dismiss();
				}
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mListener!=null){
					// Both strings are passed exactly as last written, and their order relative to
					// each other is not checked here.
					mListener.onOKBtnClick(startStr,endStr);
					StatAndFinishTimeChoiceDialog.this.dismiss();
				}
			}
		});
	}

	public interface StatisticsTimeChoiceListener {
		public void onOKBtnClick(String startStr,String endStr);
	}

}
