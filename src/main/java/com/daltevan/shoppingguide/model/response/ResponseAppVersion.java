/*
 * Version response whose data holds the channel's latest version code, name and download link.
 */
package com.daltevan.shoppingguide.model.response;

/**
 * 渠道的最新版本（r=app/version）
 */
public class ResponseAppVersion extends BaseResponse<ResponseAppVersion.VersionData> {

    /**
     * Fields are named as in the JSON, since Gson maps them by field name.
     */
    public static class VersionData {
        private int version_code;
        private String version_name;
        private String download_url;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
