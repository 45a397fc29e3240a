// Stand-in for Android-PickerView 4.1.x view.BasePickerView: the picker frame (top bar with cancel / title / submit,
// a row of wheels below), shown in a Dialog (isDialog) or at the bottom of the activity's content view.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;

    /** Outermost view: fills the dialog / the activity content and holds the container at the bottom. */
    private final FrameLayout rootView;
    /** Top bar plus wheels; its layout params are FrameLayout.LayoutParams. */
    private final LinearLayout contentContainer;
    protected final LinearLayout wheelRow;

    private Dialog dialog;
    private OnDismissListener onDismissListener;
    private boolean showing;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!options.isDialog) {
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(v -> dismiss());
        }

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(0xFFFFFFFF);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        contentContainer.addView(buildTopBar(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        contentContainer.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (options.isDialog) {
            dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.setContentView(rootView);
            dialog.setOnDismissListener(d -> onDismissed());
        }
    }

    private View buildTopBar() {
        RelativeLayout topBar = new RelativeLayout(context);
        topBar.setId(appId("rv_topbar"));
        topBar.setBackgroundColor(mPickerOptions.titleBgColor);

        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(mPickerOptions.cancelColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.subCalSize);
        cancel.setBackgroundColor(0);
        cancel.setOnClickListener(v -> dismiss());
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        topBar.addView(cancel, cancelParams);

        TextView title = new TextView(context);
        title.setText(mPickerOptions.titleText);
        title.setTextColor(mPickerOptions.titleColor);
        title.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        topBar.addView(title, titleParams);

        Button submit = new Button(context);
        submit.setId(appId("btnSubmit"));
        submit.setText(android.R.string.ok);
        submit.setTextColor(mPickerOptions.submitColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.subCalSize);
        submit.setBackgroundColor(0);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        topBar.addView(submit, submitParams);
        return topBar;
    }

    /**
     * The app's id of that name (R.id.name, when the app declares it), else a fresh id.
     */
    private int appId(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    protected int dp(float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** A wheel styled from the options; the caller fills its values. */
    protected NumberPicker newWheel() {
        // The wheels are platform NumberPicker views, unlike the library, which draws its own
        // WheelView.
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker only gained setTextColor and setTextSize in API 29, so on older devices
        // this stub ignores textColorCenter and contentTextSize. It never applies textColorOut on
        // any version, whereas the library styles its wheels on every API level.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(mPickerOptions.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Puts the labels on the wheel and selects the given index (clamped); an empty list hides it. */
    protected static void fillWheel(NumberPicker wheel, String[] labels, int selected) {
        wheel.setDisplayedValues(null);
        if (labels.length == 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }

    /** Reports the current selection to the select listener. */
    protected abstract void onSubmit(View submitButton);

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        if (dialog != null) {
            showing = true;
            dialog.show();
            return;
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("a picker that is not a dialog needs an Activity context");
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        ViewParent parent = rootView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(rootView);
        }
        content.addView(rootView);
        showing = true;
    }

    /**
     * The view is removed at once here, with no exit animation, unlike the library.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss(); // calls onDismissed through the dialog's listener
            return;
        }
        ViewParent parent = rootView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(rootView);
        }
        onDismissed();
    }

    private void onDismissed() {
        showing = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }
}
