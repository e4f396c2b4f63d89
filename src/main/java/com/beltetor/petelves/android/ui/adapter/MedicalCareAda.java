/*
 * Lists medical and care reminder records with a name, phone, content and creation time from the
 * list given to the constructor. Four views in each row share one tap listener: the content area,
 * tv_btn1, iv_btn2 and the swipe-out delete view. For every tap the caller gets the tapped view
 * and the row's current adapter position, and must branch on which view it was.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.MessageRecordBean;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 医疗护理提醒：点内容（ll_subBtn）看详情，执行人（tv_btn1）、拨打电话（iv_btn2）、
 * 左滑删除（iv_delCBtn）都交给调用方
 */
public class MedicalCareAda extends BaseLoadAda {

    private Context mContext;
    /**
     * Held by reference; a null list is reported as empty by getDataCount.
     */
    private List<MessageRecordBean.ContentBean.SmsSendRecordInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public MedicalCareAda(Context context, int screenWidth, List<MessageRecordBean.ContentBean.SmsSendRecordInfoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    protected int getDataCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_medical_care_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        MessageRecordBean.ContentBean.SmsSendRecordInfoBean bean = mList.get(position);
        // Every text field goes through StringUtils.isStringNull before it reaches setText.
        h.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        h.tv_phone.setText(StringUtils.isStringNull(bean.getPhone()));
        h.tv_content.setText(StringUtils.isStringNull(bean.getContent()));
        h.tv_time.setText(StringUtils.isStringNull(bean.getCreate_time()));

        // Built once per bind and shared, so all four views report the same position and the
        // callback can only tell the actions apart by the view's id. With no listener set, taps do
        // nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        };
        h.ll_subBtn.setOnClickListener(listener);
        h.tv_btn1.setOnClickListener(listener);
        h.iv_btn2.setOnClickListener(listener);
        h.iv_delCBtn.setOnClickListener(listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The four tap targets are typed as plain View because only click listeners are set on
         * them.
         */
        View ll_subBtn, tv_btn1, iv_btn2, iv_delCBtn;
        TextView tv_name, tv_phone, tv_content, tv_time;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            tv_btn1 = view.findViewById(R.id.tv_btn1);
            iv_btn2 = view.findViewById(R.id.iv_btn2);
            iv_delCBtn = view.findViewById(R.id.iv_delCBtn);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
