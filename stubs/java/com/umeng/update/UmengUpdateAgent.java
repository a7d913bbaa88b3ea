// Stand-in for the Umeng update SDK's UmengUpdateAgent, which asks Umeng's servers for a newer
// version of the app; those servers are not here. It holds the static members the app calls and
// does nothing: no update is ever offered.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void setDefault() {
    }

    public static void setUpdateCheckConfig(boolean enabled) {
    }

    public static void update(Context context) {
    }
}
