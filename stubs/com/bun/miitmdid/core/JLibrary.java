// Stand-in for the MSA OAID SDK's JLibrary (com.bun.miitmdid.core), a device-id service not
// rebuilt here. Its context is set by the SDK's own entry, which the app never calls.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static Context context;
}
