package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** The big turntable's spins left ([have]) and its three red-envelope tasks. */
data class TurntableRedEnvelopeTaskStatusDataBean(
    val have: Double? = null,
    val otherTaskInfo: ArrayList<OtherTaskInfo?>? = null
) : Serializable {
    /** status 1: not reached, 2: can be claimed, 3: claimed. */
    data class OtherTaskInfo(
        val id: Double? = null,
        val reward: Double? = null,
        val requirement: String? = null,
        val status: Int? = null,
        val progress: Double = 0.0
    ) : Serializable
}
