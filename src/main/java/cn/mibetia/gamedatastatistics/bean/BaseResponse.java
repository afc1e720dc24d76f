/*
 * What every stats server reply carries: its status, and on failure an error code and message.
 */
package cn.mibetia.gamedatastatistics.bean;

public class BaseResponse {
    private int status;
    private int error;
    private String errorMsg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
