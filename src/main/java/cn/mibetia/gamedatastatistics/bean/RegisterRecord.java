/*
 * Holds a registration time string on top of the base response fields, read through getRegTime.
 */
package cn.mibetia.gamedatastatistics.bean;

public class RegisterRecord extends BaseResponse {
    /**
     * 注册时间
     */
    private String registerTime;

    public String getRegTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }
}
