// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), a sign-in service not rebuilt here.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
