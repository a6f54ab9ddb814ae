package com.peltenia.ptphoto.utils.sf

import java.io.Serializable

/** The server's product-mode config. */
class SfModeConfigBean : Serializable
