/*
 * Carries a report switch, a report URL and a signing key on top of the base response fields, each
 * kept as set.
 */
package cn.mibetia.gamedatastatistics.bean;

public class ReportConfig extends BaseResponse {
    /**
     * 是否需要上报
     */
    private boolean needReport;
    /**
     * 上报的url
     */
    private String reportUrl;
    /**
     * 上报的签名key
     */
    private String reportSignKey;

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    /**
     * Returns the value stored by setReportSignKey; no separate encryption key is kept.
     */
    public String getEncryptKey() {
        return reportSignKey;
    }

    public void setReportSignKey(String reportSignKey) {
        this.reportSignKey = reportSignKey;
    }

    public boolean isReportEnabled() {
        return needReport;
    }

    public void setNeedReport(boolean needReport) {
        this.needReport = needReport;
    }
}
