package com.elvetor.ad.contract;

import android.view.View;

public interface AdContract {
    public interface Presenter {
    }
    public static class View {
    }
}
