/*
 * Captures one express draw feed request's parameters in final fields; when run, it forwards them
 * unchanged to the loader's onExpressDrawFeedTimeout, so the timeout fires later with the exact
 * values of that request.
 */
package com.elvetor.ad.confusion;

public final class AdRequestTask implements Runnable{
    public final int position;
    public final String adPositionId;
    public final String sourceTag;
    public final int retryTimes;
    public final long timeoutMs;
    public final AdFactoryImpl loader;

    public AdRequestTask(AdFactoryImpl loader, int position, String adPositionId, String sourceTag, int retryTimes, long timeoutMs) {
        this.loader = loader;
        this.position = position;
        this.adPositionId = adPositionId;
        this.sourceTag = sourceTag;
        this.retryTimes = retryTimes;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void run() {
        loader.onExpressDrawFeedTimeout(position,adPositionId,sourceTag,retryTimes,timeoutMs);
    }
}
