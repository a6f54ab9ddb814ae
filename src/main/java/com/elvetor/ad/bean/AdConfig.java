/*
 * Mirrors the body of the config query: a status string and a nested data block of lists and one
 * media object. The fields have no setters and keep the response keys as they stand, underscores
 * included, so they are filled only from the parsed reply.
 */
package com.elvetor.ad.bean;

import java.util.List;

/** The ad config the server (or the bundled asset) gives: positions, sources, weights, media. */
public class AdConfig {
    private String resp_status;
    private RespDataBean resp_data;

    public String getResp_status() { return resp_status; }
    public RespDataBean getResp_data() { return resp_data; }

    public static class RespDataBean {
        private boolean hasChange;
        /**
         * Each entry gives a weight and date window for one configured source, matched by adId.
         */
        private List<AdWeightBean> adVersionList;
        private List<AdConfigListBean> adConfigList;
        private List<AdSourceConfigListBean> adSourceConfigList;
        private MediaBean media;

        public boolean isHasChange() { return hasChange; }
        public List<AdWeightBean> getAdVersionList() { return adVersionList; }
        public List<AdConfigListBean> getAdConfigList() { return adConfigList; }
        public List<AdSourceConfigListBean> getAdSourceConfigList() { return adSourceConfigList; }
        public MediaBean getMedia() { return media; }
    }
}
