/*
 * Shows a full-width dropdown of strings. Tapping one writes it into the given TextView and closes
 * the popup. The host window's alpha is lowered to 0.7 as soon as the popup is constructed and set
 * back to 1 when it is dismissed. The context must be an Activity, because the dimming casts it to
 * reach that window.
 */
package com.beltetor.petelves.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.petelves.android.R;

import java.util.List;

/**
 * 标题下拉的自定义PopowWindow
 */
public class DanXuanPopWindow extends PopupWindow {
    private Context context;
    private View view;
    private List<String> list;
    private ListView listView;
    TextView mTextView;

    /**
     * The list and the target TextView are kept by reference. The text is written when a choice is
     * made, not when the popup is built.
     */
    public DanXuanPopWindow(Context context, List<String> list,TextView textView) {
        super(context);
        this.context = context;
        this.list=list;
        this.mTextView=textView;
        //设置布局的大小
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置布局可触摸
        this.setFocusable(true);
        this.setTouchable(true);
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        this.setOutsideTouchable(true);
        //响应返回键
        this.setBackgroundDrawable(new BitmapDrawable());
        //导入布局
        view = LayoutInflater.from(context).inflate(R.layout.danxuan, null);
        this.setContentView(view);//设置视图
        // Dimming happens here in the constructor, not when the popup is shown. The dismiss
        // listener below undoes it.
        showShadow(0.7f);

        // Must come after the layout is inflated, since initData finds the ListView inside view.
        initData();
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                showShadow(1f);
            }
        });
    }

    private void initData() {
        listView = (ListView) view.findViewById(R.id.title_list);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                TextView textView = null;
                if (convertView == null) {
                    // A TextView is built and styled only when there is no view to recycle;
                    // recycled ones keep their styling.
                    textView = new TextView(context);
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setTextSize(14);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(10, 40, 10, 40);
                    textView.setSingleLine(true);
                } else {
                    textView = (TextView) convertView;
                }
                //设置内容
                textView.setText(list.get(position));
                // The click listener is replaced on every bind so it captures the current
                // position, not the one from the view's previous use.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextView.setText(list.get(position));
                        dismiss();
                    }
                });

                textView.setCompoundDrawablePadding(0);

                return textView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
    }

    //设置添加屏幕的背景透明度
    private void showShadow(float bgAlpha) {
        // Throws ClassCastException if the popup was created with a context that is not an
        // Activity.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

}
