// Stand-in for Android-PickerView 4.1.x listener.OnDismissListener: called with the picker when it is dismissed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
