/*
 * Wraps a list of stock check tables: a status, a message and a content part with a count and one
 * result per table. Each result holds the table id and name, the person who drew it up, the person
 * who counted, a remark, a creation time and a state code. Values are stored as set; the state
 * codes are read by the screens noted beside that field.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class StockCheckListInfo implements Serializable {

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
         * count is separate from results and not derived from it, so it may not equal
         * results.size().
         */
        private int count;
        private List<ResultsBean> results;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        public static class ResultsBean implements Serializable {

            private int id;
            private String name;
            private String table_person;//制单人
            private String operate_person;//盘点人
            private String mark;
            /**
             * Creation time is text in the form received; sorting it as a string matches time
             * order only if every value uses the same fixed-width layout.
             */
            private String create_time;
            /**
             * An int that reads 0 when the state was never set, a value outside the codes listed
             * beside it.
             */
            private int state;//1 完成 2 挂起 4 作废（InventoryAct 的筛选和行点击）

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTable_person() {
                return table_person;
            }

            public void setTable_person(String table_person) {
                this.table_person = table_person;
            }

            public String getOperate_person() {
                return operate_person;
            }

            public void setOperate_person(String operate_person) {
                this.operate_person = operate_person;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
