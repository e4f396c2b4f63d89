/*
 * Renders one form per pet from the caller's PetInformation list: numbered heading, circular
 * photo, name, gender radio pair, birthday, species, variety, coat colour, neutered checkbox and
 * remarks. The views only display bean values; nothing typed or ticked here is written back to the
 * bean. Every field and the delete button share one listener that forwards the view and current
 * position to the OnItemClickListener. The caller then edits the bean, for example through its own
 * picker, and rebinds the row. Headings come from the bind position, so they only change when a
 * row is rebound.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.PetInformation;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 新增/编辑会员里的宠物资料，每只宠物一张表；各项的点击都交给调用方，由它改数据后刷新
 */
public class PetInformationAda extends RecyclerView.Adapter<PetInformationAda.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; the caller edits beans here, adds or removes pets, and notifies the
     * adapter.
     */
    private List<PetInformation> mList;
    private OnItemClickListener mOnItemClickListener;

    public PetInformationAda(Context context, int screenWidth, List<PetInformation> list) {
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_pet_information_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PetInformation bean = mList.get(position);
        // Headings count from one: position 0 shows 宠物1 and position 2 shows 宠物3.
        holder.tv_petTitle.setText("宠物" + (position + 1));
        GlideRoundTransUtils.circularImg(mContext, R.mipmap.add_pic, holder.iv_img, bean.getP_pic());
        holder.et_name.setText(StringUtils.isStringNull(bean.getP_name()));
        // 0 母 1 公
        if (bean.getP_gender() == 0) {
            holder.rb_mmBtn.setChecked(true);
        } else {
            holder.rb_ddBtn.setChecked(true);
        }
        holder.tv_birthdayBtn.setText(StringUtils.isStringNull(bean.getP_birthday()));
        holder.tv_speciesBtn.setText(StringUtils.isStringNull(bean.getP_species()));
        holder.tv_varietiesBtn.setText(StringUtils.isStringNull(bean.getP_varieties()));
        holder.et_coatColor.setText(StringUtils.isStringNull(bean.getP_coatColor()));
        // The box is ticked only when the value is exactly 1; 0 or any other value leaves it
        // clear.
        holder.cb_sterilizationBtn.setChecked(bean.getP_handSterilization() == 1);
        holder.et_remarks.setText(StringUtils.isStringNull(bean.getP_remarks()));

        // One listener per bind serves all eleven targets; the caller branches on v.getId().
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.ll_chooseBtn.setOnClickListener(listener);
        // Name, coat colour and remarks also forward taps, so the caller can open its own editor
        // for them.
        holder.et_name.setOnClickListener(listener);
        // Tapping a radio button or the checkbox changes its shown state at once; the bean only
        // changes if the caller updates it.
        holder.rb_mmBtn.setOnClickListener(listener);
        holder.rb_ddBtn.setOnClickListener(listener);
        holder.tv_birthdayBtn.setOnClickListener(listener);
        holder.tv_speciesBtn.setOnClickListener(listener);
        holder.tv_varietiesBtn.setOnClickListener(listener);
        holder.et_coatColor.setOnClickListener(listener);
        holder.cb_sterilizationBtn.setOnClickListener(listener);
        holder.et_remarks.setOnClickListener(listener);
        // Delete reports the same position, so the caller removes that index from the list it
        // passed in.
        holder.tv_del.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no pets.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Text fields are typed as TextView, so the casts hold whether the layout uses EditText or
     * TextView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_chooseBtn, tv_del;
        ImageView iv_img;
        TextView tv_petTitle, et_name, tv_birthdayBtn, tv_speciesBtn, tv_varietiesBtn, et_coatColor, et_remarks;
        RadioButton rb_mmBtn, rb_ddBtn;
        CheckBox cb_sterilizationBtn;

        ViewHolder(View view) {
            super(view);
            ll_chooseBtn = view.findViewById(R.id.ll_chooseBtn);
            tv_del = view.findViewById(R.id.tv_del);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_petTitle = (TextView) view.findViewById(R.id.tv_petTitle);
            et_name = (TextView) view.findViewById(R.id.et_name);
            tv_birthdayBtn = (TextView) view.findViewById(R.id.tv_birthdayBtn);
            tv_speciesBtn = (TextView) view.findViewById(R.id.tv_speciesBtn);
            tv_varietiesBtn = (TextView) view.findViewById(R.id.tv_varietiesBtn);
            et_coatColor = (TextView) view.findViewById(R.id.et_coatColor);
            et_remarks = (TextView) view.findViewById(R.id.et_remarks);
            rb_mmBtn = (RadioButton) view.findViewById(R.id.rb_mmBtn);
            rb_ddBtn = (RadioButton) view.findViewById(R.id.rb_ddBtn);
            cb_sterilizationBtn = (CheckBox) view.findViewById(R.id.cb_sterilizationBtn);
        }
    }
}
