package com.elvetor.ad.main;

public interface IUpdateView {
    default void success() { }
}
