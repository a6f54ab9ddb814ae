/*
 * Nests one config bean and one template bean, both nullable; Java serialization can reach both
 * because each implements Serializable.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class ServiceConfigBean(
    var customerServiceCenterConfig:ServiceCenterConfigBean?,
    var customerServiceCenterTemplate:ServiceCenterTemplateBean?
) : Serializable
