/*
 * Builds message-center rows with a title, plain-text content, time and a dot that shows only for
 * unread messages. Taps on the content area and on the swipe-out delete view share one listener
 * that passes the caller the tapped view and the current adapter position. The caller must branch
 * on the view to choose between opening and deleting.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.MessageInfo;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 消息中心：未读消息标题前有红点；点内容（ll_subBtn）看详情，左滑删除（iv_delBtn）
 */
public class MessageCenterAda extends BaseLoadAda {

    private Context mContext;
    /**
     * Held by reference; a null list counts as empty.
     */
    private List<MessageInfo.ContentBean.MessageListBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public MessageCenterAda(Context context, int screenWidth, List<MessageInfo.ContentBean.MessageListBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_message_center_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        MessageInfo.ContentBean.MessageListBean bean = mList.get(position);
        // 0 未读 1 已读
        h.v_dot.setVisibility(bean.getStatus() == 0 ? View.VISIBLE : View.GONE);
        h.tv_title.setText(StringUtils.isStringNull(bean.getTitle()));
        // 内容是 html（详情页用网页显示），列表里只显示文字
        h.tv_content.setText(Html.fromHtml(StringUtils.isStringNull(bean.getContent())).toString().trim());
        h.tv_time.setText(StringUtils.isStringNull(bean.getCreate_time()));

        // One instance is built per bind and shared by the two views; with no listener set, taps
        // do nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        };
        h.ll_subBtn.setOnClickListener(listener);
        h.iv_delBtn.setOnClickListener(listener);
    }

    /**
     * v_dot is a plain View because only its visibility changes.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn, iv_delBtn, v_dot;
        TextView tv_title, tv_content, tv_time;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            iv_delBtn = view.findViewById(R.id.iv_delBtn);
            v_dot = view.findViewById(R.id.v_dot);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
