/*
 * Loads a fixed list of IApplication implementations by class name through reflection, once, when
 * the singleton is first built. It then forwards the host application's onCreate to each module
 * that loaded. A class that is absent or cannot be instantiated is logged and skipped, so the SDK
 * still starts without that module.
 */
package com.velvonex.sdk.base;

import android.content.Context;

import com.velvonex.sdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class ApplicationManager {

    /**
     * Built lazily on the first get() call, and the reflective loading happens inside that
     * construction.
     */
    private static ApplicationManager ins;
    private final List<IApplication> mApplications = new ArrayList<>();

    private ApplicationManager() {
        final List<String> classes = new ArrayList<>();
        classes.add("com.velvonex.sdk.pay.RustoreApplication");

        for (String applicationName : classes) {
            IApplication application = null;
            try {
                // newInstance needs a public no-argument constructor; any failure, including a
                // missing class, leaves application null, so the entry is skipped below.
                application = (IApplication) Class.forName(applicationName).newInstance();
            }catch (Exception e){
                Log.d("ApplicationManager error " + e);
            }
            if (application != null && !mApplications.contains(application)) {
                mApplications.add(application);
            }
        }
    }

    public static ApplicationManager get() {
        if (ins == null) {
            ins = new ApplicationManager();
        }
        return ins;
    }

    public void onCreate(Context context) {
        try {
            Log.d("ApplicationManager onCreate");
            if (mApplications.size() <=0 ) {
                return;
            }
            // The try wraps the whole loop, so an exception from one module also skips every
            // module after it in the list.
            for (IApplication application : mApplications) {
                if (application != null) {
                    application.onCreate(context);
                }
            }
        } catch (Exception e) {
            Log.d("ApplicationManager onCreate error " + e);
        }
    }
}
