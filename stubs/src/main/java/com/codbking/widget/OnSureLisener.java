// Stand-in for codbking DatePicker (com.codbking.widget): called with the chosen date on confirm.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
