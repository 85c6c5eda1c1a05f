/*
 * Serializable result that carries either a referrer payload or an error message, depending on
 * which constructor built it, with the other field left null.
 */
package cn.thinkingdata.installReferrer.model;

import java.io.Serializable;

public class ReferrerInfo implements Serializable {

    private BaseReferrer baseReferrer;
    private String error;

    public ReferrerInfo(BaseReferrer baseReferrer) {
        this.baseReferrer = baseReferrer;
    }

    public ReferrerInfo(String error) {
        this.error = error;
    }

    public BaseReferrer getBaseReferrer() {
        return baseReferrer;
    }


    public String getError() {
        return error;
    }
}
