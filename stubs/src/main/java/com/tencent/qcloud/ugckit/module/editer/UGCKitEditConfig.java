// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the settings of the edit view.
package com.tencent.qcloud.ugckit.module.editer;

public class UGCKitEditConfig {
    public boolean isPublish;
}
