package com.cn.nordenor.bean;

import java.io.Serializable;

public class PraiseBean implements Serializable {
}
