/*
 * Holds a status code, a message and a content part that groups a list of goods lines with one
 * employee record. Every type here is a plain holder with the default no-argument constructor and
 * getter/setter pairs, so nothing is checked or derived. Values go in through the setters and come
 * out through the getters. Each nested class is static, so a line can be built on its own as new
 * OrdergoodsInfo.ContentBean.OrdergoodsInfoBean(). All four classes implement Serializable, so a
 * whole tree can go through Java serialization as long as the List objects put into it are
 * serializable too.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class OrdergoodsInfo implements Serializable {

    private int status;
    private String msg;
    /**
     * Stays null until setContent is called, so a chain such as getContent().getOrdergoods_info()
     * throws NullPointerException on an object that never got content.
     */
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        private List<OrdergoodsInfoBean> ordergoods_info;
        /**
         * One record for the whole content, not one per goods line.
         */
        private EmployeeInfoBean employee_info;

        public List<OrdergoodsInfoBean> getOrdergoods_info() {
            // Returns the stored list itself, not a copy, so adding or removing lines through it
            // changes this bean; it is null until set.
            return ordergoods_info;
        }

        public void setOrdergoods_info(List<OrdergoodsInfoBean> ordergoods_info) {
            this.ordergoods_info = ordergoods_info;
        }

        public EmployeeInfoBean getEmployee_info() {
            return employee_info;
        }

        public void setEmployee_info(EmployeeInfoBean employee_info) {
            this.employee_info = employee_info;
        }

        /**
         * The clerk who took the order.
         */
        public static class EmployeeInfoBean implements Serializable {

            private int employee_id;
            private String employee_name;

            public int getEmployee_id() {
                return employee_id;
            }

            public void setEmployee_id(int employee_id) {
                this.employee_id = employee_id;
            }

            public String getEmployee_name() {
                return employee_name;
            }

            public void setEmployee_name(String employee_name) {
                this.employee_name = employee_name;
            }
        }

        public static class OrdergoodsInfoBean implements Serializable {

            private int goods_id;
            private String name;
            private String goods_no;
            private String pic;
            /**
             * An unset int reads 0, which is also one of the values listed beside it, so a type
             * that was never set cannot be told from that value.
             */
            private int goods_type;//0 商品 1 服务
            private double price;
            private double goods_vip_price;//会员价
            /**
             * A double, so fractional quantities such as 0.5 can be held; the package goods in
             * PackageMealDetails use an int count instead.
             */
            private double num;
            /**
             * The fields below are kept by the screen, not sent by the server.
             */
            private String editprice;//改价
            /**
             * Reads 0 until it is set; the note beside it gives a meaning only to 1.
             */
            private int isClick;//1 不计入应付
            private String text1;//销售员
            /**
             * text1, text1ID and text2ID are independent strings; setting one leaves the others
             * unchanged, and all start as null.
             */
            private String text1ID;
            private String text2ID;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGoods_no() {
                return goods_no;
            }

            public void setGoods_no(String goods_no) {
                this.goods_no = goods_no;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(int goods_type) {
                this.goods_type = goods_type;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getGoods_vip_price() {
                return goods_vip_price;
            }

            public void setGoods_vip_price(double goods_vip_price) {
                this.goods_vip_price = goods_vip_price;
            }

            public double getNum() {
                return num;
            }

            public void setNum(double num) {
                this.num = num;
            }

            public String getEditprice() {
                return editprice;
            }

            public void setEditprice(String editprice) {
                this.editprice = editprice;
            }

            public int getIsClick() {
                return isClick;
            }

            public void setIsClick(int isClick) {
                this.isClick = isClick;
            }

            public String getText1() {
                return text1;
            }

            public void setText1(String text1) {
                this.text1 = text1;
            }

            public String getText1ID() {
                return text1ID;
            }

            public void setText1ID(String text1ID) {
                this.text1ID = text1ID;
            }

            public String getText2ID() {
                return text2ID;
            }

            public void setText2ID(String text2ID) {
                this.text2ID = text2ID;
            }
        }
    }
}
