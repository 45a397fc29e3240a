// Stand-in for Android-PickerView 4.1.x listener.OnOptionsSelectListener: called with the three picked indices on submit.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
