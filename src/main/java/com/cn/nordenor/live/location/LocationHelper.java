package com.cn.nordenor.live.location;

/*SHELL*/
public class LocationHelper {
}
