// Stand-in for codbking DatePicker (com.codbking.widget): which fields the date dialog offers.
package com.codbking.widget.bean;

public enum DateType {
    TYPE_ALL,
    TYPE_YMDHM,
    TYPE_YMDH,
    TYPE_YMD,
    TYPE_HM
}
