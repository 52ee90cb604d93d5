package com.baidu.ssp.mobile.ads;

/**
 * Runnable that reports a failed config request, if a listener is set.
 */
class ConfigErrorTask implements Runnable {

    final ConfigLoadThread thread;

    ConfigErrorTask(ConfigLoadThread thread) {
        this.thread = thread;
    }

    public void run() {
        // Skipped when the owner has no listener set.
        if (thread.owner.listener != null) thread.owner.listener.onFailedReceiveAd("request failed");
    }
}
