/*
 * Holds a tip message and an integer type. toString prints the type, then the tip followed by a
 * quote and a closing brace.
 */
package com.peltenia.ptphoto.commonfunction.antifraud.bean;

import com.peltenia.ptphoto.StringDecoder;

import java.io.Serializable;

public class RiskTipsBean implements Serializable {
    /**
     * May be null, and toString then prints the text null.
     */
    private String tips;
    private int type;

    public String getTips() {
        return tips;
    }

    public int getType() {
        return type;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("", "") + type +
                StringDecoder.decode("", "") + tips + '\'' +
                '}';
    }
}
