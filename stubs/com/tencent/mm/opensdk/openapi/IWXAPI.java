// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), a sign-in service not rebuilt here.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean sendReq(BaseReq req);
}
