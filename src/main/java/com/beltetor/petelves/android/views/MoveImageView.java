package com.beltetor.petelves.android.views;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

/**
 * 加入购物车时飞向购物车的图片: ObjectAnimator 以属性 "mPointF" 逐帧传入曲线上的点
 */
public class MoveImageView extends ImageView {

    public MoveImageView(Context context) {
        super(context);
    }

    /** 属性 "mPointF" 的 setter: 移到这个点 */
    public void setMPointF(PointF pointF) {
        // setX and setY place the view in parent coordinates whatever its layout position.
        setX(pointF.x);
        setY(pointF.y);
    }
}
