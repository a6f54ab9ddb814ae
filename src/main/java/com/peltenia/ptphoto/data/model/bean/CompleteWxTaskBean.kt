package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** The answer to completing a WeChat welfare task. */
class CompleteWxTaskBean : Serializable
