package com.baidu.ssp.mobile.ads;

/**
 * Runnable that reports "no ad" for a config request, if a listener is set.
 */
class ConfigNoAdTask implements Runnable {

    final ConfigLoadThread thread;

    ConfigNoAdTask(ConfigLoadThread thread) {
        this.thread = thread;
    }

    public void run() {
        // Does nothing when the owner's listener is null.
        if (thread.owner.listener != null) thread.owner.listener.onFailedReceiveAd("no ad");
    }
}
