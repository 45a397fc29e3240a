// Stand-in for Android-PickerView 4.1.x view.OptionsPickerView: up to three linked wheels (e.g. province / city / district).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

/**
 * Items are labelled with String.valueOf, so each shows its toString text; the library's wheel
 * shows getPickerViewText() for items that implement IPickerViewData.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1 = Collections.emptyList();
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = newWheel();
        wheel2 = newWheel();
        wheel3 = newWheel();
        wheel1.setOnValueChangedListener((p, o, n) -> setSelectOptions(n, 0, 0));
        wheel2.setOnValueChangedListener((p, o, n) -> setSelectOptions(wheel1.getValue(), n, 0));
        setSelectOptions(0, 0, 0);
    }

    /** First-level items, the second level per first item, the third level per first and second item (levels may be null). */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items) {
        this.options1 = options1Items != null ? options1Items : Collections.<T>emptyList();
        this.options2 = options2Items;
        this.options3 = options3Items;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fillWheel(wheel1, labels(options1), option1);
        int o1 = wheel1.getValue();
        fillWheel(wheel2, labels(at(options2, o1)), option2);
        int o2 = wheel2.getValue();
        fillWheel(wheel3, labels(at(at(options3, o1), o2)), option3);
    }

    private static <E> List<? extends E> at(List<? extends List<? extends E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return lists.get(index);
    }

    private static String[] labels(List<?> items) {
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = String.valueOf(items.get(i));
        }
        return out;
    }

    @Override
    protected void onSubmit(View submitButton) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0,
                    wheel3.getVisibility() == View.VISIBLE ? wheel3.getValue() : 0, submitButton);
        }
    }
}
