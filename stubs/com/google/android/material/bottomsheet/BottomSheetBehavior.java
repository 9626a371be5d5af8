/* Stand-in for Material's BottomSheetBehavior (served as an AAR, but the code calls it under renamed members): the state of a bottom sheet (3 = expanded). */
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior {
    public int state = 4;

    public static BottomSheetBehavior from(View view) {
        Object tag = view.getTag(com.rentevan.R.id.design_bottom_sheet);
        if (!(tag instanceof BottomSheetBehavior)) {
            tag = new BottomSheetBehavior();
            view.setTag(com.rentevan.R.id.design_bottom_sheet, tag);
        }
        return (BottomSheetBehavior) tag;
    }

    public void setState(int state) {
        this.state = state;
    }
}
