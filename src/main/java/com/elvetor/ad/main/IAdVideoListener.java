package com.elvetor.ad.main;

public interface IAdVideoListener {
}
