/*
 * Stand-in for the com.bigkoo.pickerview library (not served by any registry): an entity shown in
 * OptionsPickerView implements this to give the text of its row (the callers' comments name it).
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
