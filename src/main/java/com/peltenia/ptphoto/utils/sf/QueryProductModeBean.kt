package com.peltenia.ptphoto.utils.sf

import java.io.Serializable

/** The product mode the anti-fraud server gives this install (ApprovalQueryProductBean). */
class QueryProductModeBean : Serializable
