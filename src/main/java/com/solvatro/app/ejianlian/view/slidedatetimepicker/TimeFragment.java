package com.solvatro.app.ejianlian.view.slidedatetimepicker;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TimePicker;

/**
 * Page of a TimePicker; hands each hour/minute change to its target fragment's {@link TimeCallback}.
 */
public class TimeFragment extends Fragment {

    TimePicker timePicker;
    TimeCallback callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The target fragment must implement TimeCallback, or this cast throws; without a target,
        // the callback is null.
        callback = (TimeCallback) getTargetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        timePicker = new TimePicker(getActivity());
        timePicker.setOnTimeChangedListener(new TimeChangedListener(this));
        // 12-hour clock: switching AM/PM changes the hour as well
        View amPm = timePicker.findViewById(Resources.getSystem().getIdentifier("amPm", "id", "android"));
        // If no NumberPicker has that id in this picker's layout, AM/PM changes go unreported.
        if (amPm instanceof NumberPicker) {
            ((NumberPicker) amPm).setOnValueChangedListener(new AmPmChangeListener(this));
        }
        return timePicker;
    }

    /** Named apart from the package's TimeChangedListener, which it would shadow here. */
    public interface TimeCallback {
        void onTimeChanged(int hour, int minute);
    }
}
