package com.peltenia.ptphoto.commonfunction.antifraud.bean;

import java.io.Serializable;

/** The anti-fraud server's answer to a fraud report (CallResultResp). */
public class CallResultBean implements Serializable {
}
