package com.peltenia.ptphoto.phrase;

import com.peltenia.ptphoto.data.model.bean.PhraseBean;

import java.util.List;

/** Where PhraseLoader hands the sayings it loaded. */
public interface PhraseCallback {
    void getPhrasesSuccess(List<PhraseBean> phrases);

    void getPhrasesFail();
}
