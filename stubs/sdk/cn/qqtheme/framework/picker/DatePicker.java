// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework.picker), which no registry
// serves: a year and month picker on the framework's NumberPicker, kept within a range. The app
// uses its year-month mode (1) and embeds getContentView(), so the day column is left out.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class DatePicker {

    private final Activity activity;
    private final LinearLayout contentView;
    private final NumberPicker year;
    private final NumberPicker month;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private int startYear = 1970;
    private int startMonth = 1;
    private int endYear = 2100;
    private int endMonth = 12;

    /**
     * The mode argument is ignored: this stub always builds year and month columns, whereas
     * AndroidPicker's DatePicker chooses its columns from the mode.
     */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        contentView = new LinearLayout(activity);
        year = new NumberPicker(activity);
        month = new NumberPicker(activity);
        yearLabel = new TextView(activity);
        monthLabel = new TextView(activity);
        year.setWrapSelectorWheel(false);
        month.setWrapSelectorWheel(false);
        yearLabel.setText("年");
        monthLabel.setText("月");
        contentView.addView(year);
        contentView.addView(yearLabel);
        contentView.addView(month);
        contentView.addView(monthLabel);
        year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRange();
            }
        });
        updateRange();
    }

    public void setGravity(int gravity) {
        contentView.setGravity(gravity);
    }

    /** The framework's NumberPicker always shows one item on each side of the selection. */
    public void setOffset(int offset) {
    }

    public void setLabelTextColor(int color) {
        yearLabel.setTextColor(color);
        monthLabel.setTextColor(color);
    }

    public void setTextColor(int color) {
        year.setTextColor(color);
        month.setTextColor(color);
    }

    public void setWidth(int width) {
        contentView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        updateRange();
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        updateRange();
    }

    public void setSelectedItem(int selectedYear, int selectedMonth) {
        year.setValue(selectedYear);
        updateRange();
        month.setValue(selectedMonth);
    }

    public LinearLayout getContentView() {
        return contentView;
    }

    private void updateRange() {
        setRange(year, startYear, endYear);
        setRange(month, year.getValue() == startYear ? startMonth : 1, year.getValue() == endYear ? endMonth : 12);
    }

    private static void setRange(NumberPicker picker, int min, int max) {
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(min, max));
        picker.setMinValue(min);
    }
}
