package com.elvetor.ad.main;

public interface IAdIconListener_ {
}
