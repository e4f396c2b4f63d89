/*
 * Represents one province of the region data as a name plus a list of cities, each city holding a
 * list of area names. Implementing IPickerViewData lets the picker library show a province object
 * directly, using the text returned by getPickerViewText.
 */
package com.beltetor.petelves.android.ui.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区数据（assets/province.json 的一个省）
 */
public class JsonBean implements IPickerViewData, Serializable {

    private String name;
    private List<CityBean> cityList;

    // 选择器显示的文字
    @Override
    public String getPickerViewText() {
        // Returns the raw name, so a province with a null name shows null text in the picker.
        return this.name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * Only holds data. Unlike JsonBean it supplies no picker text, so its name and area strings
     * have to be read out for display.
     */
    public static class CityBean implements Serializable {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
