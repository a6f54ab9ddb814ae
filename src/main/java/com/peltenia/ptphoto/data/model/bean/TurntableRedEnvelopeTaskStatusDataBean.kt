package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** The big turntable's red-envelope task state. */
data class TurntableRedEnvelopeTaskStatusDataBean(val received: Boolean = false, val money: Double = 0.0) : Serializable
