/*
 * Holds an employee commission report: status and message, then content with overall sales and
 * commission totals, a row count and one entry per employee. Each entry gives that person's sales
 * amount and commission. The totals are stored as given and are never summed from the entries, so
 * they stay whatever their setters last received.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class EmployeeCommissionBean implements Serializable {

    private int status;
    private String msg;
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

        /**
         * A caller that sums the list itself may get a slightly different double than these
         * totals. For example, three entries of 0.1 add to 0.30000000000000004.
         */
        private double total_amount;//销售总额
        private double total_commission;//提成总额
        /**
         * count is independent of the list size, and nothing keeps the two equal.
         */
        private int count;//总条数
        private List<EmployeeCommissionListBean> employee_commission_list;

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public double getTotal_commission() {
            return total_commission;
        }

        public void setTotal_commission(double total_commission) {
            this.total_commission = total_commission;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<EmployeeCommissionListBean> getEmployee_commission_list() {
            return employee_commission_list;
        }

        public void setEmployee_commission_list(List<EmployeeCommissionListBean> employee_commission_list) {
            this.employee_commission_list = employee_commission_list;
        }

        /**
         * 一个店员的销售与提成
         */
        public static class EmployeeCommissionListBean implements Serializable {

            /**
             * The id is an int and reads 0 when unset, so a 0 here may mean the value was never
             * set.
             */
            private int emploee_id;
            private String name;
            /**
             * amount and commission are per-employee doubles with no link to each other in this
             * class; no rate is stored.
             */
            private double amount;
            private double commission;

            public int getEmploee_id() {
                return emploee_id;
            }

            public void setEmploee_id(int emploee_id) {
                this.emploee_id = emploee_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getCommission() {
                return commission;
            }

            public void setCommission(double commission) {
                this.commission = commission;
            }
        }
    }
}
