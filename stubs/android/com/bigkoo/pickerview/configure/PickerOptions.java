// Stand-in for Android-PickerView 4.1.x configure.PickerOptions: the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;

    public String titleText = "";
    public int titleColor = Color.BLACK;
    public int titleBgColor = Color.WHITE;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int subCalSize = 17;
    public int contentTextSize = 18;
    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
