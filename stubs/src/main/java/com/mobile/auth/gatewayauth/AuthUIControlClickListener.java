// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth): taps on the auth
// page's own controls, with their code and JSON details.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
