/*
 * setChanged comes first because java.util.Observable notifies observers only after a change has
 * been marked.
 */
package com.peltenia.ptphoto.utils;

import java.util.Observable;

/** 步数变化的被观察者，StepSensor 每检测到一步通知一次。 */
public class StepObservable extends Observable {
    public void notifyStepChanged(float step) {
        setChanged();
        notifyObservers(step);
    }
}
