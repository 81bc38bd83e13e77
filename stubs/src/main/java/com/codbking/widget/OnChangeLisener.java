// Stand-in for codbking DatePicker (com.codbking.widget): called as the wheels turn.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
