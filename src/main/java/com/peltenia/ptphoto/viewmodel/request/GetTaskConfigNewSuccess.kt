/*
 * Applies a successful TaskConfigNewConfig to a RequestTaskViewModel by passing the result's text
 * to u3bfOu3bfu39f0.ΟoΟΟo and then copying its list and template into the model's LiveData.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.TaskConfigNewConfig

private class GetTaskConfigNewSuccess(
    private val viewModel: RequestTaskViewModel,
) : (TaskConfigNewConfig) -> Unit {

    override fun invoke(result: TaskConfigNewConfig) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + result
        )
        // LiveData.value must be set on the main thread, and the list is published before the
        // template, so list observers may still see the old template.
        viewModel.taskConfigNewList.value = result.taskConfigNewList
        viewModel.taskTemplateNew.value = result.taskTemplateNew
    }

}
