package com.garnorio.ccpay.sdk;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The SDK's start: the host app calls {@link #init} once before it opens any dialog or list.
 */
public class SDK {
    private static SDK instance;

    private Application application;
    /**
     * Where every request goes, e.g. http://127.0.0.1:8080/api.
     */
    private String apiUrl;

    private SDK() {
    }

    /**
     * Synchronized, so two threads never create two instances.
     */
    public static synchronized SDK getInstance() {
        if (instance == null) {
            instance = new SDK();
        }
        return instance;
    }

    /**
     * Calling again replaces the application and URL. The image loader is set up only on the first
     * call.
     */
    public void init(Application application, String apiUrl) {
        this.application = application;
        this.apiUrl = apiUrl;
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        }
    }

    public Application getApplication() {
        return application;
    }

    public String getApiUrl() {
        return apiUrl;
    }
}
